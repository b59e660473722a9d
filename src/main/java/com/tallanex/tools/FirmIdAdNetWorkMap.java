package com.tallanex.tools;

import java.util.Map;

public class FirmIdAdNetWorkMap {
    /** TopOn's network firm id to the network name that ReYun gets. */
    public static final Map<Integer, String> FIRMID_ADNETWORK = Map.of(
            1, "facebook",
            2, "admob",
            3, "inmobi",
            6, "mintegral",
            8, "gdt",
            15, "csj",
            22, "baidu",
            28, "kuaishou",
            29, "sigmob");
}
