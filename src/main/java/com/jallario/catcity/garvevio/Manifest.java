package com.jallario.catcity.garvevio;

public final class Manifest {
    public static final class permission {
        /**
         * Same value as the constant in com.zenbevio.udp.garvevio.Manifest.
         */
        public static final String C2D_MESSAGE="com.jallario.catcity.garvevio.permission.C2D_MESSAGE";
    }
}
