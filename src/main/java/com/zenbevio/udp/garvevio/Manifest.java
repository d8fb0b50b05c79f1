package com.zenbevio.udp.garvevio;

public final class Manifest {
    public static final class permission {
        /**
         * Permission name under the catcity.garvevio prefix, the same string as in the
         * catcity.garvevio Manifest.
         */
        public static final String C2D_MESSAGE="com.jallario.catcity.garvevio.permission.C2D_MESSAGE";
    }
}
