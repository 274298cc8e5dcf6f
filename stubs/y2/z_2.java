// Stands in for the analytics SDK's logging behaviour.
package y2;

public enum z_2 {}
