package com.g1.foundation.parser;

/**
 * I am an interface that is used by a given {@link Parser} {@link ParseScenario}  to represent data elements captured from an input stream.
 * I am intended to be implemented by domain-specific classes prior to use within
 * the {@link Parser} classes.
 * 
 *
 */
public interface Token {
 
}
