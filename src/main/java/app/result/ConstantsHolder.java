/*
 * Exposes one LoggerAdapter, created when the class loads and shared by every caller.
 */
package app.result;

import app.cache.LoggerAdapter;

public abstract class ConstantsHolder {
   public static final LoggerAdapter instance = new LoggerAdapter(6);
}
