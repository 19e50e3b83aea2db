/*
 * Declares an empty package-private class with no members.
 */
package com.g1.foundation.parser;

class ParseScenarioManager {
    
}
