package com.jallario.catcity;

public final class Manifest {
    public static final class permission {
        /**
         * Permission name under the plain catcity prefix, distinct from the garvevio variants.
         */
        public static final String C2D_MESSAGE="com.jallario.catcity.permission.C2D_MESSAGE";
    }
}
