/*
 * Stand-in for the social SDK's BusProvider (com.vellebex.android.socialsdk, not in the tree): the
 * one Otto bus that sign-in and share results are posted on.
 */
package com.vellebex.android.socialsdk.otto;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    private BusProvider() {
    }
}
