// Small replacement of ActiveAndroid, written for this project.
package com.activeandroid.app;

/** Subclasses call ActiveAndroid.initialize themselves. */
public class Application extends android.app.Application {
}
