// Stand-in for HMS's players client.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;

public class PlayersClientImpl {
    /** Status code of the ApiException that getCurrentPlayer fails with; 0 succeeds. Only a test sets it. */
    public static int failure;

    public Task<Player> getCurrentPlayer() {
        return Task.complete(failure, new Player("玩家"));
    }
}
