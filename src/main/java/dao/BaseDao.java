/*
 * Maps an entity class to a SQLite table by reflection. init must run first: it records the String
 * fields and creates the table, and every later query, update and insert walks that same field
 * list. A null field means "not set": it is left out of WHERE clauses and of written values alike.
 * Rows are rebuilt through the class's no-argument constructor.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import www.tg.com.tg.dbhelper.ExceptionHander;

/**
 * Stores one entity class in a table named after the class, one TEXT column per String field.
 * Lookups match on the fields that are not null in the given entity; every value goes to SQLite as
 * a bound argument.
 */
public class BaseDao<T> {
    private SQLiteDatabase database;
    private Class<T> entityClass;
    private String tableName;
    /**
     * getDeclaredFields gives no guaranteed order, but rows are read by column name, so the order
     * only shapes the CREATE text and the order of WHERE terms.
     */
    private final List<Field> fields = new ArrayList<>();

    /**
     * Creates the table when it does not exist yet. Only String fields are supported.
     */
    public void init(SQLiteDatabase database, Class<T> entityClass) throws ExceptionHander {
        this.database = database;
        this.entityClass = entityClass;
        tableName = entityClass.getSimpleName();
        // The table is named by the class's simple name, so same-named classes in different
        // packages share one table; IF NOT EXISTS never changes an existing table, so a field
        // added later gets no column.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName + " (");
        for (Field field : entityClass.getDeclaredFields()) {
            // Static and synthetic fields, such as an inner class's reference to its outer
            // instance, have no column.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            // Any other field type, an int for example, stops init before the table is created.
            if (field.getType() != String.class) {
                throw new ExceptionHander("Unsupported column type of " + field, null);
            }
            // Lets private fields be read and written by the later calls.
            field.setAccessible(true);
            if (!fields.isEmpty()) {
                sql.append(", ");
            }
            sql.append(field.getName()).append(" TEXT");
            fields.add(field);
        }
        sql.append(")");
        try {
            database.execSQL(sql.toString());
        } catch (SQLException e) {
            throw new ExceptionHander("Cannot create table " + tableName, e);
        }
    }

    /**
     * Returns the matching rows as a new, modifiable list. orderBy and limit are SQL clauses
     * without their keywords, or null.
     */
    public List<T> query(T where, String orderBy, String limit) {
        List<String> args = new ArrayList<>();
        // where must not be null; when all its fields are null the selection is null, and the
        // query returns every row.
        String selection = toSelection(where, args);
        List<T> result = new ArrayList<>();
        // Arguments are bound in the order the selection text was built: with name declared before
        // id, {name="A", id="7"} gives "name = ? AND id = ?" with ["A", "7"].
        Cursor cursor = database.query(tableName, null, selection, args.toArray(new String[0]), null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor; without one the query fails with
                // IllegalStateException.
                T row = entityClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    // Columns are found by name, so extra table columns are ignored, while a field
                    // without a column makes getColumnIndexOrThrow throw IllegalArgumentException.
                    field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + entityClass.getName(), e);
        } finally {
            // Closed in finally, so a failing row still releases the cursor.
            cursor.close();
        }
        return result;
    }

    /**
     * Writes the non-null fields of value into the rows matching where; returns the row count.
     */
    public int update(T where, T value) {
        List<String> args = new ArrayList<>();
        String selection = toSelection(where, args);
        // Null fields in value leave their columns unchanged, so this cannot set a column back to
        // null.
        return database.update(tableName, toValues(value), selection, args.toArray(new String[0]));
    }

    /**
     * Returns the new row id, or -1 on failure.
     */
    public long insert(T value) {
        // Only non-null fields are written; every other column of the new row stays NULL.
        return database.insert(tableName, null, toValues(value));
    }

    private String toSelection(T where, List<String> args) {
        StringBuilder selection = new StringBuilder();
        for (Field field : fields) {
            String value = read(field, where);
            if (value != null) {
                if (selection.length() > 0) {
                    selection.append(" AND ");
                }
                selection.append(field.getName()).append(" = ?");
                args.add(value);
            }
        }
        // Null rather than empty text is what SQLite treats as having no WHERE clause.
        return selection.length() > 0 ? selection.toString() : null;
    }

    private ContentValues toValues(T value) {
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            String fieldValue = read(field, value);
            if (fieldValue != null) {
                values.put(field.getName(), fieldValue);
            }
        }
        return values;
    }

    private String read(Field field, T entity) {
        try {
            // The cast always holds, because init admitted only String fields.
            return (String) field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + field, e);
        }
    }
}
