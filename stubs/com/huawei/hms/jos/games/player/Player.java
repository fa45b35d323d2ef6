// Stand-in for HMS's game player.
package com.huawei.hms.jos.games.player;

public class Player {
    private final String displayName;

    public Player(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
