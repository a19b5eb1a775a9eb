package com.synerel.sibi.entity;

/**
 * A setting of the server, kept in the preferences under its key.
 */
public class SysConfigData extends ModeData {
}
