package com.solvarix.upgradecheck.core.model;

/**
 * The upgrade actions the server answers: nothing to do, an optional update, a required one.
 */
public enum ActionEnum {
    NONE("none"),
    OPTIONAL("optional"),
    FORCE("force");

    private final String value;

    ActionEnum(String value) {
        this.value = value;
    }

    /**
     * An unknown or missing action reads as NONE.
     */
    public static ActionEnum fromString(String value) {
        for (ActionEnum action : values()) {
            if (action.value.equalsIgnoreCase(value)) {
                return action;
            }
        }
        return NONE;
    }
}
