// Stand-in for HMS's reward.
package com.huawei.hms.ads.reward;

public class Reward {
}
