/*
 * Declares an empty class with no fields or methods.
 */
package com.bytedance.sdk.openadsdk.event;

public class EventHolder {
}
