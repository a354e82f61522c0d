/*
 * Gson model of the newbie task's game, read by the task list adapter. game supplies the id and
 * name used to open pages and build dialogs, and platformGame supplies the id matched against
 * download entries to find the package name. Each field is bound to its JSON key through
 * @SerializedName, so Java names may change freely but the annotation values must match the keys
 * exactly. Missing keys leave objects and strings null and numbers 0.
 */
package com.ixtalor.hw.activity.home.newbietask;

import com.google.gson.annotations.SerializedName;

public class TaskGameInfo {

    /**
     * The adapter calls getGame() without a null check wherever gameInfo is set, so any instance
     * handed to it must carry this object.
     */
    @SerializedName("game")
    private GameDTO game;
    /**
     * Only its platform game id is read, during the download-list match, and the same
     * no-null-check rule applies there.
     */
    @SerializedName("platformGame")
    private PlatformGameDTO platformGame;

    public GameDTO getGame() {
        return game;
    }

    public void setGame(GameDTO game) {
        this.game = game;
    }

    public PlatformGameDTO getPlatformGame() {
        return platformGame;
    }

    public void setPlatformGame(PlatformGameDTO platformGame) {
        this.platformGame = platformGame;
    }

    /**
     * Static so Gson can create it without an enclosing TaskGameInfo.
     */
    public static class GameDTO {

        /**
         * The adapter turns it into text for the detail page's id extra and passes it as an int to
         * the install dialog.
         */
        @SerializedName("game_id")
        private int gameId;
        /**
         * Sent as the new_bit_game_name extra to the main screen, and checked for null before the
         * spend row offers the install dialog.
         */
        @SerializedName("game_name")
        private String gameName;
        @SerializedName("game_icon")
        private String gameIcon;
        @SerializedName("game_like_name")
        private String gameLikeName;
        /**
         * The has_, is_ and game_ values are plain ints here, so the JSON must give numbers for
         * them; the adapter reads none of them.
         */
        @SerializedName("has_gift")
        private int hasGift;
        @SerializedName("has_serve")
        private int hasServe;
        @SerializedName("has_activity")
        private int hasActivity;
        @SerializedName("has_vip")
        private int hasVip;
        @SerializedName("features")
        private String features;
        @SerializedName("game_type")
        private String gameType;
        @SerializedName("is_bt")
        private int isBt;
        @SerializedName("is_new")
        private int isNew;
        /**
         * This key keeps its camelCase form, unlike the snake_case keys around it, and the
         * annotation must keep that exact spelling.
         */
        @SerializedName("downNum")
        private int downNum;
        @SerializedName("bgurl")
        private String bgurl;
        /**
         * Kept as text; this class does no numeric parsing.
         */
        @SerializedName("discount")
        private String discount;
        @SerializedName("game_status")
        private int gameStatus;
        @SerializedName("game_android")
        private int gameAndroid;
        @SerializedName("game_ios")
        private int gameIos;

        /**
         * Plain accessors; nothing here validates or converts values.
         */
        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getGameIcon() {
            return gameIcon;
        }

        public void setGameIcon(String gameIcon) {
            this.gameIcon = gameIcon;
        }

        public String getGameLikeName() {
            return gameLikeName;
        }

        public void setGameLikeName(String gameLikeName) {
            this.gameLikeName = gameLikeName;
        }

        public int getHasGift() {
            return hasGift;
        }

        public void setHasGift(int hasGift) {
            this.hasGift = hasGift;
        }

        public int getHasServe() {
            return hasServe;
        }

        public void setHasServe(int hasServe) {
            this.hasServe = hasServe;
        }

        public int getHasActivity() {
            return hasActivity;
        }

        public void setHasActivity(int hasActivity) {
            this.hasActivity = hasActivity;
        }

        public int getHasVip() {
            return hasVip;
        }

        public void setHasVip(int hasVip) {
            this.hasVip = hasVip;
        }

        public String getFeatures() {
            return features;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public String getGameType() {
            return gameType;
        }

        public void setGameType(String gameType) {
            this.gameType = gameType;
        }

        public int getIsBt() {
            return isBt;
        }

        public void setIsBt(int isBt) {
            this.isBt = isBt;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getDownNum() {
            return downNum;
        }

        public void setDownNum(int downNum) {
            this.downNum = downNum;
        }

        public String getBgurl() {
            return bgurl;
        }

        public void setBgurl(String bgurl) {
            this.bgurl = bgurl;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getGameStatus() {
            return gameStatus;
        }

        public void setGameStatus(int gameStatus) {
            this.gameStatus = gameStatus;
        }

        public int getGameAndroid() {
            return gameAndroid;
        }

        public void setGameAndroid(int gameAndroid) {
            this.gameAndroid = gameAndroid;
        }

        public int getGameIos() {
            return gameIos;
        }

        public void setGameIos(int gameIos) {
            this.gameIos = gameIos;
        }
    }

    /**
     * Static for the same reason as GameDTO.
     */
    public static class PlatformGameDTO {

        /**
         * Compared with == against each download entry's platform_game_id to pick the package
         * name.
         */
        @SerializedName("platform_game_id")
        private int platformGameId;
        @SerializedName("platform_game_name")
        private String platformGameName;
        @SerializedName("platform_name")
        private String platformName;

        public int getPlatformGameId() {
            return platformGameId;
        }

        public void setPlatformGameId(int platformGameId) {
            this.platformGameId = platformGameId;
        }

        public String getPlatformGameName() {
            return platformGameName;
        }

        public void setPlatformGameName(String platformGameName) {
            this.platformGameName = platformGameName;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }
    }
}
