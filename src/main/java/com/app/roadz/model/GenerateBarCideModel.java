/*
 * Parses the barcode answer, whose items is one object holding the barcode text.
 */
package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

/**
 * A coupon's barcode.
 */
public class GenerateBarCideModel extends CodeResponse<GenerateBarCideModel.Items> {

    public static class Items {

        private String barcode;

        public String getBarcode() {
            return barcode;
        }
    }
}
