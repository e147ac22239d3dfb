/*
 * Common type of account tags, each identified by its string name.
 */
package com.ixtafen.mcdonalds.android.models.account;

public interface MDConsumerTag {
    String getTagName();
}
