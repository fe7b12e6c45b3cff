// Small replacement of ActiveAndroid, written for this project.
package com.activeandroid;

/** Base of the table classes; Select fills their @Column fields. */
public abstract class Model {
}
