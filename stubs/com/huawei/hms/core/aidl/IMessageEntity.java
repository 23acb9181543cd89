package com.huawei.hms.core.aidl;

/**
 * Stand-in for Huawei HMS Core's IMessageEntity (com.huawei.hms:base, not served here): the marker
 * interface of the entities that HMS packs into its AIDL messages.
 */
public interface IMessageEntity {
}
