/*
 * Holds two private strings, userId and name, with no constructor arguments or accessors.
 */
package com.other.love.bean;

public class Test {
    private  String userId;
    private  String name;
}
