package com.huawei.hms.support.api.entity.auth;

/**
 * Stand-in for Huawei HMS Core's authorization Scope (com.huawei.hms:base, not served here); the
 * code only holds lists of it.
 */
public class Scope {
}
