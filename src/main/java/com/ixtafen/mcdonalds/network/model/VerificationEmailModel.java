/*
 * Immutable email-verification request body; Lombok's @Data supplies its constructor, getters,
 * equals and hashCode.
 */
package com.ixtafen.mcdonalds.network.model;

import lombok.Data;

@Data
public class VerificationEmailModel {
    private final String channel;
    private final String emailAddress;
    private final String userName;
}
