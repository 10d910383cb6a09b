/*
 * Three tracker kinds as enum constants, with no data or behaviour attached.
 */
package com.bravalio.StoneWars;

public enum TrackerType {
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER,
}
