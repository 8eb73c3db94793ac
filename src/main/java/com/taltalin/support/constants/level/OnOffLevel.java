/*
 * Two-state switch value, either ON or OFF.
 */
package com.taltalin.support.constants.level;

public enum OnOffLevel {
	ON, OFF;
}
