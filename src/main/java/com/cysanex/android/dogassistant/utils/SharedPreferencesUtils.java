/*
 * Stores and reads typed key-value pairs in one private preference file, choosing the
 * SharedPreferences getter or setter from the runtime type of the value or default passed in. Each
 * write (put, remove, clear) builds an Editor and hands it to the nested helper, which saves
 * through apply when the Editor class has it and through commit otherwise. The only shared state
 * is that helper's cached reflective Method, looked up once when the helper class is initialized.
 */
package com.cysanex.android.dogassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharedPreferencesUtils {
    /**
     * Every method opens this same file, so all keys share one namespace and clear() erases all of
     * them at once.
     */
    public static final String FILE_NAME = "share_data";

    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).contains(key);
    }

    /**
     * The default's runtime type picks the getter: get(ctx, "count", 0) autoboxes 0 to Integer and
     * calls getInt. A default of any other type, or null, returns null without reading anything.
     * If the stored value's type differs from the default's, the SharedPreferences getter throws
     * ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else {
            if (defaultObject instanceof Integer) {
                return sharedPreferences.getInt(key, (Integer) defaultObject);
            }
            if (defaultObject instanceof Boolean) {
                return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
            }
            if (defaultObject instanceof Float) {
                return sharedPreferences.getFloat(key, (Float) defaultObject);
            }
            if (defaultObject instanceof Long) {
                return sharedPreferences.getLong(key, (Long) defaultObject);
            }
            return null;
        }
    }

    public static Map<String, ?> getAll(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll();
    }

    /**
     * Types other than the five handled ones are stored as toString() text; a Double 1.5 becomes
     * the String "1.5", so reading it back needs a String default.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else {
                    if (value instanceof Float) {
                        editor.putFloat(key, (Float) value);
                    } else {
                        if (value instanceof Long) {
                            editor.putLong(key, (Long) value);
                        } else {
                            editor.putString(key, value.toString());
                        }
                    }
                }
            }
        }
        SharedPreferencesCompat.apply(editor);
    }

    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    private static class SharedPreferencesCompat {
        /**
         * Resolved once when the class loads; null means Editor has no public apply method, and
         * every save then uses commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * apply updates the in-memory values at once and writes to disk in the background; commit
         * writes synchronously. Any reflective failure falls back to commit, so the edit is still
         * saved.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                } else {
                    editor.commit();
                }
            } catch (IllegalArgumentException e) {
                editor.commit();
            } catch (IllegalAccessException e) {
                editor.commit();
            } catch (InvocationTargetException e) {
                editor.commit();
            }

        }

        /**
         * getMethod sees only public methods, so a result here can be invoked without
         * setAccessible.
         */
        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }
}
