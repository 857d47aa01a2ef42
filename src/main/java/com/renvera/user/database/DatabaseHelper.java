/*
 * Keeps product rows in one local SQLite table: createProductTable inserts a row, getAllProducts
 * reads back the rows for the vendor id held in Session, and updateProduct and deleteProduct find
 * rows by the pair of product id and child product id. Each write and read opens the database
 * through SQLiteOpenHelper. closeDB and deleteAll close the shared connection, and later calls
 * reopen it. A row's created_at comes from getDateTime at insert time. Raising DATABASE_VERSION
 * runs onUpgrade, which drops the table and recreates it empty.
 */
package com.renvera.user.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renvera.user.adapters.CategoriesListAdapter;
import com.renvera.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Log tag, the class's simple name, used for the query text printed in getAllProducts.
     */
    private final static String LOG = DatabaseHelper.class.getSimpleName();
    /**
     * Held so getAllProducts can build a Session and read the current vendor id on each call.
     */
    private final Context mContext;

    private static final String DATABASE_NAME = "tackopProduct";
    private static final String TABLE_PRODUCT = "tags";

    private static final String KEY_ID = "id";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_VENDOR_ID = "vendorId";
    private static final String KEY_PRODUCT_NAME = "product_name";
    private static final String KEY_PRODUCT_IMAGE = "product_image";
    private static final String KEY_PRODUCT_CHILD_UNIT_NAME = "product_child_unit_Name";
    private static final String KEY_QUANTITY = "product_qty";
    private static final String KEY_SINGLE_QTY_PRICE = "single_qty_price";
    private static final String KEY_PRICE = "product_pirce";
    private static final String KEY_CHILD_ID = "product_child_id";
    private static final String KEY_CHILD_PRODUCT_PRICE = "product_child_price";
    private static final String KEY_PRODUCT_CHILD_QTY = "product_child_qty";
    private static final String KEY_DB_CHILD_STRING = "product_childern";
    private static final String KEY_PACKAGE_QUANTITY = "package_quantity";
    private static final String KEY_CATEGORY_NAME = "category_name";

    private static final String KEY_STATUS = "status";
    private static final String KEY_CREATED_AT = "created_at";
    private static final int DATABASE_VERSION = 1;

    /**
     * The table has no primary key or unique constraint, so the same product and child pair can be
     * inserted twice; update and delete then act on every matching row.
     */
    private static final String CREATE_TABLE_PRODUCT = "CREATE TABLE tags"
            + "(product_child_price DOUBLE," + "product_child_unit_Name TEXT," + "product_child_qty INTEGER," + "product_childern TEXT," + "product_image TEXT," + "product_name TEXT," + "product_child_id INTEGER," + "product_id  INTEGER  ,vendorId  INTEGER  ,product_pirce INTEGER," + "product_qty INTEGER," + "single_qty_price INTEGER," + "package_quantity INTEGER," + "category_name TEXT," + "created_at DATETIME)";


    /**
     * SQLiteOpenHelper opens the database lazily, and on the first open of a new file it calls
     * onCreate.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_PRODUCT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All saved rows are lost here, because the table is recreated empty rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT);

        // create new tables
        onCreate(db);
    }

    /**
     * Insert Product Details Into Database
     */
    public long createProductTable(AllCategoryProductsList productsList) {

        // Copies each model field into its column; created_at is stamped with the current local
        // time.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_PRODUCT_NAME, productsList.getName());
        values.put(KEY_CREATED_AT, getDateTime());
        values.put(KEY_VENDOR_ID, productsList.getVendorId());
        values.put(KEY_PRODUCT_CHILD_QTY, productsList.getChildProductQty());
        values.put(KEY_PRODUCT_CHILD_UNIT_NAME, productsList.getChildProductUnitName());
        values.put(KEY_CHILD_ID, productsList.getChildProductId());
        values.put(KEY_PRODUCT_ID, productsList.getId());
        values.put(KEY_CHILD_PRODUCT_PRICE, productsList.getProductChildPrice());
        values.put(KEY_PRICE, productsList.getPricePerUnit());
        values.put(KEY_PRODUCT_IMAGE, productsList.getImage());
        values.put(KEY_QUANTITY, productsList.getQuantity());
        // The same per-unit price fills both single_qty_price and product_pirce.
        values.put(KEY_SINGLE_QTY_PRICE, productsList.getPricePerUnit());
        values.put(KEY_CATEGORY_NAME, productsList.getCategoryName());

        // When the package quantity is null the column is left out, so the stored value stays
        // NULL.
        if(productsList.getPackageQuantity() != null) {
            values.put(KEY_PACKAGE_QUANTITY, productsList.getPackageQuantity());
        }

        // Stays 0 when the insert throws, so callers get 0 on failure and the new row id on
        // success.
        long tagsId = 0;

        try {
            // insert row
            tagsId = db.insertOrThrow(TABLE_PRODUCT, null, values);
            // Sets the shared static adapter flag from the insert result; when an exception is
            // caught the flag keeps its earlier value.
            if (tagsId == -1) {
                CategoriesListAdapter.isChildIdAdded = true;
            } else {
                CategoriesListAdapter.isChildIdAdded = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagsId;
    }

    /**
     * Get all Product Items
     */
    public List<AllCategoryProductsList> getAllProducts() {

        List<AllCategoryProductsList> allCategoryProductsLists = new ArrayList<>();
        // The vendor id defaults to 0 when none is saved; SQLite applies the column's integer
        // affinity to the quoted value, so '5' matches a stored 5.
        String selectQuery = "select * from " + TABLE_PRODUCT + " where " + KEY_VENDOR_ID + "=" + "'" + new Session(mContext).getPrefrences(Constants.VENDOR_ID, 0) + "'";
        Log.e(LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty result, so the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                AllCategoryProductsList dbModel = new AllCategoryProductsList();

                dbModel.setId(cursor.getInt(cursor.getColumnIndex(KEY_PRODUCT_ID)));
                dbModel.setVendorId(cursor.getInt(cursor.getColumnIndex(KEY_VENDOR_ID)));
                dbModel.setName(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                dbModel.setImage(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_IMAGE)));
                // Quantity and prices are read as doubles even though their columns are declared
                // INTEGER.
                dbModel.setQuantity(cursor.getDouble(cursor.getColumnIndex(KEY_QUANTITY)));
                dbModel.setChildProductId(cursor.getInt(cursor.getColumnIndex(KEY_CHILD_ID)));
                dbModel.setPricePerUnit(cursor.getDouble(cursor.getColumnIndex(KEY_PRICE)));
                dbModel.setProductChildPrice(cursor.getDouble(cursor.getColumnIndex(KEY_CHILD_PRODUCT_PRICE)));
                dbModel.setChildProductQty(cursor.getInt(cursor.getColumnIndex(KEY_PRODUCT_CHILD_QTY)));
                dbModel.setDbProductChildern(cursor.getString(cursor.getColumnIndex(KEY_DB_CHILD_STRING)));
                dbModel.setChildProductUnitName(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_CHILD_UNIT_NAME)));
                // A row inserted without a package quantity holds NULL in this column.
                dbModel.setPackageQuantity(cursor.getInt(cursor.getColumnIndex(KEY_PACKAGE_QUANTITY)));
                dbModel.setCategoryName(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME)));

                allCategoryProductsLists.add(dbModel);
            } while (cursor.moveToNext());
        }
        return allCategoryProductsLists;
    }

    /**
     * Function to update Product Into Database
     */
    public int updateProduct(AllCategoryProductsList productsList) {
        // Rewrites quantity and price for the rows whose product id and child id both match the
        // model. It returns the number of rows changed, which is 0 when nothing matches.
        // single_qty_price is not changed here.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_ID, productsList.getId());
        values.put(KEY_QUANTITY, productsList.getQuantity());
        values.put(KEY_PRICE, productsList.getPricePerUnit());
        values.put(KEY_CHILD_ID, productsList.getChildProductId());

        // updating row
        return db.update(TABLE_PRODUCT, values, KEY_PRODUCT_ID + " = ?" + " AND " + KEY_CHILD_ID + " = ?",
                new String[]{String.valueOf(productsList.getId()), String.valueOf(productsList.getChildProductId())});
    }

    /**
     * Function to delete Product Items From Database
     */
    public void deleteProduct(AllCategoryProductsList productsList, boolean shouldDeleteAllTags) {
        // Removes every row with this product id and child id pair, including duplicates.
        SQLiteDatabase db = this.getWritableDatabase();
        // now delete the tags
        db.delete(TABLE_PRODUCT, KEY_PRODUCT_ID + " = ?" + " AND " + KEY_CHILD_ID + " = ?", new String[]{String.valueOf(productsList.getId()), String.valueOf(productsList.getChildProductId())});
    }

    /**
     * Function For close database
     */
    public void closeDB() {
        // getReadableDatabase may open the database just so it can be closed here.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

    /**
     * get datetime
     */
    private String getDateTime() {
        // Produces 24-hour text in year-month-day hour:minute:second order, using the device's
        // default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * Function to Delete a Complete Table
     */
    public void deleteAll() {
        // Clears the rows of every vendor, not only the current one, and then closes the
        // connection.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_PRODUCT);
        db.close();
    }

}
