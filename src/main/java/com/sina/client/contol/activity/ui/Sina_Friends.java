/*
 * Declares an empty public class with no fields or methods.
 */
package com.sina.client.contol.activity.ui;

public class Sina_Friends {
}
