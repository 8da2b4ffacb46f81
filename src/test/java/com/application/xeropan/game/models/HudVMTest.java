/*
 * Checks that HudVM's stars text reads "3/10" for an island built with 3, 10 and 2. It also checks
 * that a copy written and read back through Java object serialization gives the same text.
 */
package com.application.xeropan.game.models;

import static org.junit.Assert.assertEquals;

import com.application.xeropan.models.dto.IslandDTO;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class HudVMTest {

    @Test
    public void starsTextComesFromTheIslandAndSurvivesSerializing() throws Exception {
        IslandDTO island = new IslandDTO(3, 10, 2);
        HudVM hud = new HudVM(5, island, false, 7, 120);
        assertEquals("3/10", hud.getStarsText());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(hud);
        }
        // The object is rebuilt only from the bytes written above, so the second assertion sees
        // only what serialization kept.
        HudVM copy = (HudVM) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("3/10", copy.getStarsText());
    }
}
