/*
 * Holds the values a game heads-up display shows: flames, star progress, xp, daily lesson count,
 * island id and whether a menu appears. Each constructor fills a different subset of these, and
 * any field it skips keeps its default: zero, null, or true for hasMenu. The setters let callers
 * change each value after construction.
 */
package com.application.xeropan.game.models;

import com.application.xeropan.models.dto.IslandDTO;

import java.io.Serializable;

public class HudVM implements Serializable {
    /**
     * Starts true, so the menu is hidden only by passing false to a constructor that takes
     * hasMenu, or by calling setHasMenu.
     */
    protected boolean hasMenu = true;

    protected int flames;
    protected int currentStars;
    protected int maxStars;
    protected int islandId = 0;
    protected int xp;
    protected int dailyLessonCount;

    /**
     * Set only by the island constructor or setIslandDTO; the other constructors leave it null.
     */
    private IslandDTO islandDTO;

    public HudVM() {
    }

    public HudVM(boolean hasMenu) {
        this.hasMenu = hasMenu;
    }

    /**
     * Leaves hasMenu true, islandId 0 and dailyLessonCount 0.
     */
    public HudVM(int flames, int currentStars, int maxStars, int xp) {
        this.flames = flames;
        this.currentStars = currentStars;
        this.maxStars = maxStars;
        this.xp = xp;
    }

    /**
     * Copies the star counts and the daily lesson count out of islandDTO once, so later changes to
     * the DTO do not reach these fields. A null islandDTO throws NullPointerException. islandId
     * comes from the parameter, not from the DTO.
     */
    public HudVM(int flames, IslandDTO islandDTO, boolean hasMenu, int islandId, int xp) {
        this.islandDTO = islandDTO;
        this.flames = flames;
        this.currentStars = islandDTO.getCurrentStars();
        this.maxStars = islandDTO.getMaxStars();;
        this.hasMenu = hasMenu;
        this.islandId = islandId;
        this.dailyLessonCount = islandDTO.getDailyLessonCount();
        this.xp = xp;
    }

    /**
     * Leaves dailyLessonCount at 0.
     */
    public HudVM(int flames, int currentStars, int maxStars, boolean hasMenu, int islandId, int xp) {
        this.flames = flames;
        this.currentStars = currentStars;
        this.maxStars = maxStars;
        this.hasMenu = hasMenu;
        this.islandId = islandId;
        this.xp = xp;
    }

    public HudVM(int flames, int currentStars, int maxStars, int dailyLessonCount, boolean hasMenu, int islandId, int xp) {
        this.flames = flames;
        this.currentStars = currentStars;
        this.maxStars = maxStars;
        this.hasMenu = hasMenu;
        this.islandId = islandId;
        this.dailyLessonCount = dailyLessonCount;
        this.xp = xp;
    }

    public int getDailyLessonCount() {
        return dailyLessonCount;
    }

    public int getIslandId() {
        return islandId;
    }

    public boolean isHasMenu() {
        return hasMenu;
    }

    public int getCurrentStars() {
        return currentStars;
    }

    public int getMaxStars() {
        return maxStars;
    }

    /**
     * Joins the two counts with a slash and no spaces, for example 3 and 10 give "3/10"; there is
     * no range check on either value.
     */
    public String getStarsText() {
        return currentStars + "/" + maxStars;
    }


    public int getFlames() {
        return flames;
    }

    public IslandDTO getIslandDTO() {
        return islandDTO;
    }

    public int getXp() {
        return xp;
    }

    public void setCurrentStars(int currentStars) {
        this.currentStars = currentStars;
    }

    public void setDailyLessonCount(int dailyLessonCount) {
        this.dailyLessonCount = dailyLessonCount;
    }

    public void setFlames(int flames) {
        this.flames = flames;
    }

    public void setHasMenu(boolean hasMenu) {
        this.hasMenu = hasMenu;
    }

    public void setIslandDTO(IslandDTO islandDTO) {
        this.islandDTO = islandDTO;
    }

    public void setIslandId(int islandId) {
        this.islandId = islandId;
    }

    public void setMaxStars(int maxStars) {
        this.maxStars = maxStars;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }
}
