/*
 * Stand-in for snappydb's DB (snappydb's native code cannot run on this host), with the members the
 * app calls. Each entry is kept with its kind in one JSON file, rewritten on every change:
 * strings, booleans, org.json objects and arrays, object arrays, and other Serializable values
 * (Java serialization, Base64). A missing key throws SnappydbException, as snappydb does.
 */
package com.snappydb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

public class DB {

    private final File file;
    private final JSONObject entries;

    DB(File file) throws SnappydbException {
        this.file = file;
        try {
            entries = file.exists()
                    ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    : new JSONObject();
        } catch (Exception e) {
            throw new SnappydbException("Cannot open " + file, e);
        }
    }

    public synchronized void put(String key, String value) throws SnappydbException {
        store(key, "s", value);
    }

    public synchronized void putBoolean(String key, boolean value) throws SnappydbException {
        store(key, "b", value);
    }

    public synchronized void put(String key, Object[] values) throws SnappydbException {
        JSONArray array = new JSONArray();
        for (Object v : values) array.put(v == null ? JSONObject.NULL : v);
        store(key, "a", array);
    }

    public synchronized void put(String key, Object value) throws SnappydbException {
        if (value instanceof String) store(key, "s", value);
        else if (value instanceof Boolean) store(key, "b", value);
        else if (value instanceof JSONObject) store(key, "o", value.toString());
        else if (value instanceof JSONArray) store(key, "r", value.toString());
        else if (value instanceof Object[]) put(key, (Object[]) value);
        else if (value instanceof Serializable) store(key, "j", serialize((Serializable) value));
        else throw new SnappydbException("Cannot store " + value);
    }

    public synchronized String get(String key) throws SnappydbException {
        JSONObject e = entry(key);
        return e.opt("v") == JSONObject.NULL ? null : String.valueOf(e.opt("v"));
    }

    public synchronized boolean getBoolean(String key) throws SnappydbException {
        Object v = entry(key).opt("v");
        if (v instanceof Boolean) return (Boolean) v;
        if ("true".equals(v) || "false".equals(v)) return Boolean.parseBoolean((String) v);
        throw new SnappydbException("Not a boolean: " + key);
    }

    public synchronized <T> T getObject(String key, Class<T> className) throws SnappydbException {
        JSONObject e = entry(key);
        String kind = e.optString("k");
        try {
            Object v = e.get("v");
            if (className == JSONObject.class) return className.cast(new JSONObject(v.toString()));
            if (className == JSONArray.class) return className.cast(new JSONArray(v.toString()));
            if (className == String.class) return className.cast(String.valueOf(v));
            if (className == Boolean.class && v instanceof Boolean) return className.cast(v);
            if ("j".equals(kind)) return className.cast(deserialize((String) v));
        } catch (JSONException | ClassCastException ex) {
            throw new SnappydbException("Cannot read " + key + " as " + className.getName(), ex);
        }
        throw new SnappydbException("Cannot read " + key + " as " + className.getName());
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
        JSONObject e = entry(key);
        JSONArray array = e.optJSONArray("v");
        if (array == null) throw new SnappydbException("Not an array: " + key);
        T[] result = (T[]) Array.newInstance(className, array.length());
        for (int i = 0; i < array.length(); i++) {
            Object v = array.opt(i);
            result[i] = v == null || v == JSONObject.NULL ? null
                    : className == String.class ? className.cast(String.valueOf(v)) : className.cast(v);
        }
        return result;
    }

    public synchronized boolean exists(String key) throws SnappydbException {
        return entries.has(key);
    }

    public synchronized void del(String key) throws SnappydbException {
        entries.remove(key);
        save();
    }

    /**
     * close has an empty body in this stub, so the entries stay in memory and calls made after it
     * still read and write the file, whereas snappydb's close shuts the open database.
     */
    public synchronized void close() throws SnappydbException {
    }

    private JSONObject entry(String key) throws SnappydbException {
        JSONObject e = entries.optJSONObject(key);
        if (e == null) throw new SnappydbException("Key not found: " + key);
        return e;
    }

    private void store(String key, String kind, Object value) throws SnappydbException {
        if (key == null) throw new SnappydbException("Key is null");
        try {
            entries.put(key, new JSONObject().put("k", kind).put("v", value == null ? JSONObject.NULL : value));
        } catch (JSONException e) {
            throw new SnappydbException("Cannot store " + key, e);
        }
        save();
    }

    private void save() throws SnappydbException {
        try {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), entries.toString().getBytes(StandardCharsets.UTF_8));
            if (!tmp.renameTo(file)) throw new SnappydbException("Cannot write " + file);
        } catch (java.io.IOException e) {
            throw new SnappydbException("Cannot write " + file, e);
        }
    }

    private static String serialize(Serializable value) throws SnappydbException {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
            out.flush();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (java.io.IOException e) {
            throw new SnappydbException("Cannot serialize " + value, e);
        }
    }

    private static Object deserialize(String text) throws SnappydbException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
            return in.readObject();
        } catch (Exception e) {
            throw new SnappydbException("Cannot deserialize", e);
        }
    }
}
