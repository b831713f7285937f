/*
 * Holds the full record of one product as Gson maps it from a JSON object, with each field bound
 * to its key by @SerializedName and written directly by reflection rather than through the
 * setters. Almost every value, including prices, stock markers and ids, is kept as received in a
 * String; offprice is the one Integer, and three fields hold lists whose elements Gson builds from
 * nested arrays. Accessors only read and write the fields, so parsing, defaulting and handling of
 * null belong to the caller.
 */
package com.evretix.model.productdetails;

import com.evretix.model.ProductSubImages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A JSON key not declared here is ignored on reading, and a declared key that is absent leaves its
 * field null, so adding a field needs only an annotated declaration plus its accessors.
 */
public class ProductDetailsModel {

    @SerializedName("alias")
    @Expose
    private String alias;

    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * cataloguepcs is text; a caller treating it as a count must parse it and handle null.
     */
    @SerializedName("cataloguepcs")
    @Expose
    private String cataloguepcs;
    /**
     * Category and subcategory data each arrive as four strings (plain, _alias, _id and _name),
     * and nothing here keeps those four consistent with one another.
     */
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("category_alias")
    @Expose
    private String categoryAlias;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * Only cgst_tax and sgst_tax are mapped here; this class has no matching amount fields for
     * them.
     */
    @SerializedName("cgst_tax")
    @Expose
    private String cgstTax;
    /**
     * filter1 to filter8 are eight fixed String slots read from keys of the same names, kept apart
     * from filter_array, which Gson fills independently from its own key.
     */
    @SerializedName("filter1")
    @Expose
    private String filter1;
    @SerializedName("filter2")
    @Expose
    private String filter2;
    @SerializedName("filter3")
    @Expose
    private String filter3;
    @SerializedName("filter4")
    @Expose
    private String filter4;
    @SerializedName("filter5")
    @Expose
    private String filter5;
    @SerializedName("filter6")
    @Expose
    private String filter6;
    @SerializedName("filter7")
    @Expose
    private String filter7;
    @SerializedName("filter8")
    @Expose
    private String filter8;
    /**
     * fproduct, hot_product and nproduct are stored as raw strings with no boolean conversion; any
     * test on them is the caller's, and null must be handled.
     */
    @SerializedName("fproduct")
    @Expose
    private String fproduct;
    @SerializedName("hot_product")
    @Expose
    private String hotProduct;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * img1 to img4 and timg1 to timg4 are eight independent strings; an unused slot holds null or
     * whatever text the server sent, so a caller displaying them has to skip blank ones itself.
     */
    @SerializedName("img1")
    @Expose
    private String img1;
    @SerializedName("img2")
    @Expose
    private String img2;
    @SerializedName("img3")
    @Expose
    private String img3;
    @SerializedName("img4")
    @Expose
    private String img4;
    /**
     * is_stock and stockstatus are two separate keys stored as text; nothing here derives one from
     * the other or turns either into a boolean.
     */
    @SerializedName("is_stock")
    @Expose
    private String isStock;
    @SerializedName("longd")
    @Expose
    private String longd;
    /**
     * mrpprice, sellprice, singlepcsprice and singlepcspricemrp have no computed relation here;
     * any difference must be worked out by the caller after parsing, e.g.
     * Double.parseDouble("500") - Double.parseDouble("450") gives 50.0.
     */
    @SerializedName("mrpprice")
    @Expose
    private String mrpprice;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sellprice")
    @Expose
    private String sellprice;
    @SerializedName("sgst_tax")
    @Expose
    private String sgstTax;
    @SerializedName("singlepcsprice")
    @Expose
    private String singlepcsprice;
    @SerializedName("singlepcspricemrp")
    @Expose
    private String singlepcspricemrp;
    /**
     * is_reseller_discount and reseller_discount are kept as independent strings, and no rule
     * linking them is applied in this class.
     */
    @SerializedName("is_reseller_discount")
    @Expose
    private String isResellerDiscount;
    @SerializedName("reseller_discount")
    @Expose
    private String resellerDiscount;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("sortd")
    @Expose
    private String sortd;
    @SerializedName("special_online_payment_discount_amount")
    @Expose
    private String specialOnlinePaymentDiscountAmount;
    /**
     * status is neither interpreted nor validated against any set of values.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("stockstatus")
    @Expose
    private String stockstatus;
    @SerializedName("subcategory")
    @Expose
    private String subcategory;
    @SerializedName("subcategory_alias")
    @Expose
    private String subcategoryAlias;
    @SerializedName("subcategory_id")
    @Expose
    private String subcategoryId;
    @SerializedName("subcategory_name")
    @Expose
    private String subcategoryName;
    @SerializedName("timg1")
    @Expose
    private String timg1;
    @SerializedName("timg2")
    @Expose
    private String timg2;
    @SerializedName("timg3")
    @Expose
    private String timg3;
    @SerializedName("timg4")
    @Expose
    private String timg4;
    /**
     * update_date stays raw text; no date parsing or time zone handling happens here.
     */
    @SerializedName("update_date")
    @Expose
    private String updateDate;
    @Expose
    @SerializedName("imgges_thumb")
    private List<String> imggesThumb = null;
    /**
     * offprice is the only Integer field: a JSON number 15 becomes Integer 15, the quoted string
     * "15" also parses, but 15.5 or non-numeric text makes Gson throw JsonSyntaxException and
     * aborts the whole fromJson call.
     */
    @SerializedName("offprice")
    @Expose
    private Integer offprice;
    @SerializedName("weight")
    @Expose
    private String weight;
    /**
     * m_keyword, m_title and m_desc map to fields with a lowercase m prefix whose accessors are
     * getMKeyword, getMTitle and getMDesc; Gson reads the fields, so these accessor names do not
     * affect mapping.
     */
    @SerializedName("m_keyword")
    @Expose
    private String mKeyword;
    @SerializedName("m_title")
    @Expose
    private String mTitle;
    @SerializedName("m_desc")
    @Expose
    private String mDesc;
    @SerializedName("nproduct")
    @Expose
    private String nproduct;
    @SerializedName("product_type")
    @Expose
    private String productType;
    /**
     * product_qty and moq are both text, so any numeric comparison between them needs parsing
     * first, and Integer.parseInt throws NumberFormatException on null or non-numeric input.
     */
    @SerializedName("product_qty")
    @Expose
    private String productQty;
    /**
     * m_product_hsncode_id is text, so when it is sent as a JSON string any leading zeros are
     * kept, since no numeric conversion happens.
     */
    @SerializedName("m_product_hsncode_id")
    @Expose
    private String mProductHsncodeId;
    @SerializedName("shipping_type")
    @Expose
    private String shippingType;
    /**
     * is_favourite is a String, not a boolean, and setIsFavourite only replaces the stored text in
     * memory.
     */
    @SerializedName("is_favourite")
    @Expose
    private String isFavourite;
    @SerializedName("product_secondary")
    @Expose
    private String productSecondary;
    @SerializedName("product_secondary_thumb")
    @Expose
    private String productSecondaryThumb;
    @SerializedName("moq")
    @Expose
    private String moq;
    /**
     * product_score is text, so sorting by it as strings would put "10" before "9"; numeric
     * ordering needs parsing.
     */
    @SerializedName("product_score")
    @Expose
    private String productScore;
    @SerializedName("material_type")
    @Expose
    private String materialType;
    @SerializedName("product_unit")
    @Expose
    private String productUnit;
    /**
     * filter_array entries become FilterModel objects and imges entries become ProductSubImages
     * objects, each built from its nested JSON object using the element type Gson reads from the
     * generic declaration.
     */
    @SerializedName("filter_array")
    @Expose
    private List<FilterModel> filterArray = null;
    @SerializedName("imges")
    @Expose
    private List<ProductSubImages> imges = null;

    public String getAlias() {
        return alias;
    }

    public String getBrand() {
        return brand;
    }

    public String getCataloguepcs() {
        return cataloguepcs;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryAlias() {
        return categoryAlias;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCgstTax() {
        return cgstTax;
    }

    public String getFilter1() {
        return filter1;
    }

    public String getFilter2() {
        return filter2;
    }

    public String getFilter3() {
        return filter3;
    }

    public String getFilter4() {
        return filter4;
    }

    public String getFilter5() {
        return filter5;
    }

    public String getFilter6() {
        return filter6;
    }

    public String getFilter7() {
        return filter7;
    }

    public String getFilter8() {
        return filter8;
    }

    public String getFproduct() {
        return fproduct;
    }

    public String getHotProduct() {
        return hotProduct;
    }

    public String getId() {
        return id;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public String getIsStock() {
        return isStock;
    }

    public String getLongd() {
        return longd;
    }

    public String getMrpprice() {
        return mrpprice;
    }

    public String getName() {
        return name;
    }

    public String getSellprice() {
        return sellprice;
    }

    public String getSgstTax() {
        return sgstTax;
    }

    public String getSinglepcsprice() {
        return singlepcsprice;
    }


    public String getSku() {
        return sku;
    }

    public String getSortd() {
        return sortd;
    }

    public String getSpecialOnlinePaymentDiscountAmount() {
        return specialOnlinePaymentDiscountAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getStockstatus() {
        return stockstatus;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getSubcategoryAlias() {
        return subcategoryAlias;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public String getTimg1() {
        return timg1;
    }

    public String getTimg2() {
        return timg2;
    }

    public String getTimg3() {
        return timg3;
    }

    public String getTimg4() {
        return timg4;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this model.
     */
    public List<String> getImggesThumb() {
        return imggesThumb;
    }


    /**
     * Returns null when offprice was absent or null, and unboxing that null into an int throws
     * NullPointerException.
     */
    public Integer getOffprice() {
        return offprice;
    }

    public String getWeight() {
        return weight;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCataloguepcs(String cataloguepcs) {
        this.cataloguepcs = cataloguepcs;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryAlias(String categoryAlias) {
        this.categoryAlias = categoryAlias;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCgstTax(String cgstTax) {
        this.cgstTax = cgstTax;
    }

    public void setFilter1(String filter1) {
        this.filter1 = filter1;
    }

    public void setFilter2(String filter2) {
        this.filter2 = filter2;
    }

    public void setFilter3(String filter3) {
        this.filter3 = filter3;
    }

    public void setFilter4(String filter4) {
        this.filter4 = filter4;
    }

    public void setFilter5(String filter5) {
        this.filter5 = filter5;
    }

    public void setFilter6(String filter6) {
        this.filter6 = filter6;
    }

    public void setFilter7(String filter7) {
        this.filter7 = filter7;
    }

    public void setFilter8(String filter8) {
        this.filter8 = filter8;
    }

    public void setFproduct(String fproduct) {
        this.fproduct = fproduct;
    }

    public void setHotProduct(String hotProduct) {
        this.hotProduct = hotProduct;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public void setIsStock(String isStock) {
        this.isStock = isStock;
    }

    public void setLongd(String longd) {
        this.longd = longd;
    }

    public void setMrpprice(String mrpprice) {
        this.mrpprice = mrpprice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public void setSgstTax(String sgstTax) {
        this.sgstTax = sgstTax;
    }

    public void setSinglepcsprice(String singlepcsprice) {
        this.singlepcsprice = singlepcsprice;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSortd(String sortd) {
        this.sortd = sortd;
    }

    public void setSpecialOnlinePaymentDiscountAmount(String specialOnlinePaymentDiscountAmount) {
        this.specialOnlinePaymentDiscountAmount = specialOnlinePaymentDiscountAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockstatus(String stockstatus) {
        this.stockstatus = stockstatus;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setSubcategoryAlias(String subcategoryAlias) {
        this.subcategoryAlias = subcategoryAlias;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public void setTimg1(String timg1) {
        this.timg1 = timg1;
    }

    public void setTimg2(String timg2) {
        this.timg2 = timg2;
    }

    public void setTimg3(String timg3) {
        this.timg3 = timg3;
    }

    public void setTimg4(String timg4) {
        this.timg4 = timg4;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here too.
     */
    public void setImggesThumb(List<String> imggesThumb) {
        this.imggesThumb = imggesThumb;
    }


    public void setOffprice(Integer offprice) {
        this.offprice = offprice;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMKeyword() {
        return mKeyword;
    }

    public String getMTitle() {
        return mTitle;
    }

    public String getMDesc() {
        return mDesc;
    }

    public void setMKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    public void setMTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setMDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getNproduct() {
        return nproduct;
    }

    public void setNproduct(String nproduct) {
        this.nproduct = nproduct;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductQty() {
        return productQty;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }

    /**
     * Returned as stored; the getter name uses MProduct while the JSON key is
     * m_product_hsncode_id.
     */
    public String getMProductHsncodeId() {
        return mProductHsncodeId;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setMProductHsncodeId(String mProductHsncodeId) {
        this.mProductHsncodeId = mProductHsncodeId;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }

    public String getProductSecondary() {
        return productSecondary;
    }

    public String getProductSecondaryThumb() {
        return productSecondaryThumb;
    }

    public void setProductSecondary(String productSecondary) {
        this.productSecondary = productSecondary;
    }

    public void setProductSecondaryThumb(String productSecondaryThumb) {
        this.productSecondaryThumb = productSecondaryThumb;
    }

    public String getMoq() {
        return moq;
    }

    public void setMoq(String moq) {
        this.moq = moq;
    }

    /**
     * Like the other list getters, returns the live list or null; an empty JSON array gives an
     * empty list rather than null.
     */
    public List<FilterModel> getFilterArray() {
        return filterArray;
    }

    public void setFilterArray(List<FilterModel> filterArray) {
        this.filterArray = filterArray;
    }

    public String getProductScore() {
        return productScore;
    }

    public void setProductScore(String productScore) {
        this.productScore = productScore;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getIsResellerDiscount() {
        return isResellerDiscount;
    }

    public String getResellerDiscount() {
        return resellerDiscount;
    }

    public String getSinglepcspricemrp() {
        return singlepcspricemrp;
    }

    public void setIsResellerDiscount(String isResellerDiscount) {
        this.isResellerDiscount = isResellerDiscount;
    }

    public void setResellerDiscount(String resellerDiscount) {
        this.resellerDiscount = resellerDiscount;
    }

    public void setSinglepcspricemrp(String singlepcspricemrp) {
        this.singlepcspricemrp = singlepcspricemrp;
    }

    public List<ProductSubImages> getImges() {
        return imges;
    }

    /**
     * Stores the given list as is; passing null makes getImges return null again.
     */
    public void setImges(List<ProductSubImages> imges) {
        this.imges = imges;
    }

}
