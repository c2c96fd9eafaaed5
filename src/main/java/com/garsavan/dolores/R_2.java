/*
 * Declares R_2 as an empty final class in this package.
 */
package com.garsavan.dolores;

public final class R_2 {
}
