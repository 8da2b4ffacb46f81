/*
 * These Robolectric tests cover the settings, daily routine, level list and expression list
 * screens. They check what each screen shows and what it stores in the server's options.
 * serverOptions reads the stored options back over HTTP, so a switch can be compared with what was
 * saved. failNext posts a fault with a method, a path, status 500 and an error code to the
 * server's faults endpoint. The tests then expect that code on screen after the next matching
 * call.
 */
package com.application.xeropan

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.net.WebServerService
import com.application.xeropan.views.ExpressionListHeaderView
import com.application.xeropan.views.ExpressionListItemView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.valvolor.chat.demo.chat.fragment.logic.ChatServerTestSupport.awaitMain as await
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LearningScreensTest {


    /**
     * This reads the options object from GET /user, and getJSONObject throws when the object is
     * absent.
     */
    private fun serverOptions(): JSONObject =
        JSONObject(URL(WebServerService.apiUrl() + "/user").readText()).getJSONObject("options")

    private fun failNext(method: String, path: String, error: String) {
        val connection = URL(WebServerService.apiUrl() + "/faults").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The JSON is built by string templates, so the method, path and error must contain no
        // quotes.
        connection.outputStream.use { it.write("""{"method":"$method","path":"$path","status":500,"error":"$error"}""".toByteArray()) }
        // Reading responseCode sends the request. Anything but 200 means the fault was not
        // registered, and the test stops here.
        assertEquals(200, connection.responseCode)
    }

    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun settingsShowTheUserKeepTheSwitchesAndShowFailures() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The class line may fill in after the name, so the await requires both before any
        // assertion.
        await { activity.text(R.id.userName) == "Lena Learner" && activity.text(R.id.studentClass).isNotEmpty() }
        assertEquals("lena@example.com", activity.text(R.id.userEmail))
        assertEquals("Lena in class CLASS1", activity.text(R.id.studentClass))

        val notifications = activity.findViewById<CompoundButton>(R.id.notificationsSwitch)
        // Each switch saves on its own and reports in settingsMessage. The server then holds the
        // checked state as the string "true" or "false".
        notifications.performClick()
        await { activity.text(R.id.settingsMessage) == "Notifications saved" }
        assertEquals(notifications.isChecked.toString(), serverOptions().getString("notifications"))
        val sound = activity.findViewById<CompoundButton>(R.id.soundSwitch)
        sound.performClick()
        await { activity.text(R.id.settingsMessage) == "Sound saved" }
        assertEquals(sound.isChecked.toString(), serverOptions().getString("sound"))

        // When the next options POST fails, its error code appears in the message and the switch
        // is left enabled.
        failNext("POST", "/options", "OPTIONS_DOWN")
        sound.performClick()
        await { activity.text(R.id.settingsMessage).contains("OPTIONS_DOWN") }
        assertTrue(sound.isEnabled)

        // When the user GET fails, a freshly started settings screen reports NOT_SIGNED_IN.
        failNext("GET", "/user", "NOT_SIGNED_IN")
        val signedOut = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        await { signedOut.text(R.id.settingsMessage).contains("NOT_SIGNED_IN") }
    }

    @Test
    fun dailyRoutineKeepsItsSwitchesAndChoiceInTheServersOptions() {
        val activity = Robolectric.buildActivity(DailyRoutineActivity::class.java).setup().get()
        // Each switch writes its own option key. The await rereads the server until that key reads
        // "true".
        for ((switch, option) in listOf(R.id.morningSwitch to "routineMorning", R.id.eveningSwitch to "routineEvening",
                R.id.reminderSwitch to "routineReminder")) {
            activity.findViewById<CompoundButton>(switch).performClick()
            await { serverOptions().optString(option) == "true" }
        }
        // Done joins the chosen times with commas, so with morning and evening on, dailyRoutine
        // becomes "morning,evening".
        activity.findViewById<View>(R.id.routineDoneButton).performClick()
        await { activity.text(R.id.routineText) == "Routine: morning,evening, reminder: true" }
        val options = serverOptions()
        assertEquals("morning,evening", options.getString("dailyRoutine"))
    }

    @Test
    fun aLevelsCheckBoxDialogHandsItsCheckedTopicsOnWithTheLevel() {
        val activity = Robolectric.buildActivity(LevelListActivity::class.java).setup().get()
        // The B1 button is the third child of the levels row.
        val b1 = activity.findViewById<android.widget.LinearLayout>(R.id.levels).getChildAt(2) as Button
        b1.performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Items 0 and 2 are checked and item 1 is left out; the summary later shows these as
        // Travel and Family.
        dialog.listView.performItemClick(null, 0, 0)
        dialog.listView.performItemClick(null, 2, 2)
        // Only the animator's updates bring the chosen level back from hidden to fully shown.
        b1.alpha = 0f
        // The positive button applies the checked topics, and idling the main looper lets the
        // summary update before it is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("B1: Travel, Family", activity.text(R.id.levelSummary))
        await { b1.alpha == 1f }

        // The topics button opens a dialog with no level, so the summary starts "All levels". Its
        // checks start afresh, since item 1 alone yields "Work".
        activity.findViewById<View>(R.id.topicsButton).performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("All levels: Work", activity.text(R.id.levelSummary))
    }

    @Test
    fun expressionsPageInWithLetterHeadersUntilAShortPage() {
        val activity = Robolectric.buildActivity(ExpressionLearnerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.expressionList)
        // The first page holds 15 expressions. itemCount is 16 because one letter header row comes
        // before them.
        await { activity.adapter.size() == 15 }
        assertEquals(16, activity.adapter.itemCount)
        // Measuring and laying out at 480 by 800 gives the on-screen rows view holders, which
        // findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView is ExpressionListHeaderView)
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView is ExpressionListItemView)
        val banana = list.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("b", banana.findViewById<TextView>(R.id.letterText).text.toString())

        // Scrolling to the last row and laying out again asks for the next page, which brings 5
        // more expressions for 20 in all, ending with mango.
        list.scrollToPosition(15)
        list.layout(0, 0, 480, 800)
        await { activity.adapter.size() == 20 }
        assertEquals(20, activity.adapter.itemCount)
        assertEquals("mango", activity.adapter.getItem(19).expression)
    }
}
