package com.norsalix.vivosdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
