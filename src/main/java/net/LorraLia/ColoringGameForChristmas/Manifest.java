/*
 * Permission-name constants, reachable as Manifest.permission.C2D_MESSAGE and
 * Manifest.permission.INBILLING.
 */
package net.LorraLia.ColoringGameForChristmas;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="net.LorraLia.ColoringGameForChristmas.permission.C2D_MESSAGE";
        public static final String INBILLING = "com.tmoney.vending.INBILLING";
    }
}
