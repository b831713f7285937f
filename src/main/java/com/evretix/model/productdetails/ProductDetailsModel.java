package com.evretix.model.productdetails;

import com.evretix.model.ProductSubImages;

import d6.a_2;
import d6.c_2;

import java.util.List;

/**
 * Details for one product held as loose values. Nearly every field is a String, even where it
 * reads as a price, quantity, weight or flag, and the accessors store and return values exactly as
 * given, with no checks.
 */
public class ProductDetailsModel {

    @c_2("alias")
    @a_2
    private String alias;

    @c_2("brand")
    @a_2
    private String brand;
    @c_2("cataloguepcs")
    @a_2
    private String cataloguepcs;
    @c_2("category")
    @a_2
    private String category;
    @c_2("category_alias")
    @a_2
    private String categoryAlias;
    @c_2("category_id")
    @a_2
    private String categoryId;
    @c_2("category_name")
    @a_2
    private String categoryName;
    /**
     * Only cgst and sgst rates appear here, as strings; this model has no igst field.
     */
    @c_2("cgst_tax")
    @a_2
    private String cgstTax;
    /**
     * filter1 to filter8 are eight fixed strings, separate from filterArray. Nothing here keeps
     * them in step, so code reading one should not assume the other matches.
     */
    @c_2("filter1")
    @a_2
    private String filter1;
    @c_2("filter2")
    @a_2
    private String filter2;
    @c_2("filter3")
    @a_2
    private String filter3;
    @c_2("filter4")
    @a_2
    private String filter4;
    @c_2("filter5")
    @a_2
    private String filter5;
    @c_2("filter6")
    @a_2
    private String filter6;
    @c_2("filter7")
    @a_2
    private String filter7;
    @c_2("filter8")
    @a_2
    private String filter8;
    @c_2("fproduct")
    @a_2
    private String fproduct;
    @c_2("hot_product")
    @a_2
    private String hotProduct;
    @c_2("id")
    @a_2
    private String id;
    /**
     * The four image slots and four thumbnail slots sit beside the imggesThumb and imges lists. An
     * unused slot is just null, and the fixed fields and the lists are filled independently of
     * each other.
     */
    @c_2("img1")
    @a_2
    private String img1;
    @c_2("img2")
    @a_2
    private String img2;
    @c_2("img3")
    @a_2
    private String img3;
    @c_2("img4")
    @a_2
    private String img4;
    /**
     * Fields named like flags, such as this one, hotProduct, fproduct, nproduct, isFavourite and
     * isResellerDiscount, are Strings, so callers must compare text. Their accepted values are not
     * defined in this class.
     */
    @c_2("is_stock")
    @a_2
    private String isStock;
    @c_2("longd")
    @a_2
    private String longd;
    /**
     * Prices are text, so any arithmetic needs an explicit parse, and a null or non-numeric value
     * fails that parse instead of reading as zero. offprice, further down, is the only one held as
     * a number.
     */
    @c_2("mrpprice")
    @a_2
    private String mrpprice;
    @c_2("name")
    @a_2
    private String name;
    @c_2("sellprice")
    @a_2
    private String sellprice;
    @c_2("sgst_tax")
    @a_2
    private String sgstTax;
    @c_2("singlepcsprice")
    @a_2
    private String singlepcsprice;
    @c_2("singlepcspricemrp")
    @a_2
    private String singlepcspricemrp;
    /**
     * The reseller flag and the reseller discount are separate strings. Nothing here applies that
     * discount to any price, or checks that it is present when the flag is.
     */
    @c_2("is_reseller_discount")
    @a_2
    private String isResellerDiscount;
    @c_2("reseller_discount")
    @a_2
    private String resellerDiscount;
    @c_2("sku")
    @a_2
    private String sku;
    @c_2("sortd")
    @a_2
    private String sortd;
    @c_2("special_online_payment_discount_amount")
    @a_2
    private String specialOnlinePaymentDiscountAmount;
    @c_2("status")
    @a_2
    private String status;
    @c_2("stockstatus")
    @a_2
    private String stockstatus;
    @c_2("subcategory")
    @a_2
    private String subcategory;
    @c_2("subcategory_alias")
    @a_2
    private String subcategoryAlias;
    @c_2("subcategory_id")
    @a_2
    private String subcategoryId;
    @c_2("subcategory_name")
    @a_2
    private String subcategoryName;
    @c_2("timg1")
    @a_2
    private String timg1;
    @c_2("timg2")
    @a_2
    private String timg2;
    @c_2("timg3")
    @a_2
    private String timg3;
    @c_2("timg4")
    @a_2
    private String timg4;
    @c_2("update_date")
    @a_2
    private String updateDate;
    /**
     * This list, like filterArray and imges, stays null rather than empty until a setter replaces
     * it, so loops over any of the three need a null check first. The getters return the held list
     * itself, so changes made through it show up in this object.
     */
    @a_2
    @c_2("imgges_thumb")
    private List<String> imggesThumb = null;
    /**
     * This is a boxed Integer, unlike the String prices, so unboxing it while null throws
     * NullPointerException.
     */
    @c_2("offprice")
    @a_2
    private Integer offprice;
    @c_2("weight")
    @a_2
    private String weight;
    /**
     * The accessors use the spelling MKeyword, MTitle and MDesc with a capital M, so callers refer
     * to those names rather than to the field names.
     */
    @c_2("m_keyword")
    @a_2
    private String mKeyword;
    @c_2("m_title")
    @a_2
    private String mTitle;
    @c_2("m_desc")
    @a_2
    private String mDesc;
    @c_2("nproduct")
    @a_2
    private String nproduct;
    @c_2("product_type")
    @a_2
    private String productType;
    /**
     * productQty and moq are strings as well, so parse them before comparing. As text, "10" sorts
     * before "9".
     */
    @c_2("product_qty")
    @a_2
    private String productQty;
    @c_2("m_product_hsncode_id")
    @a_2
    private String mProductHsncodeId;
    @c_2("shipping_type")
    @a_2
    private String shippingType;
    @c_2("is_favourite")
    @a_2
    private String isFavourite;
    @c_2("product_secondary")
    @a_2
    private String productSecondary;
    @c_2("product_secondary_thumb")
    @a_2
    private String productSecondaryThumb;
    @c_2("moq")
    @a_2
    private String moq;
    @c_2("product_score")
    @a_2
    private String productScore;
    @c_2("material_type")
    @a_2
    private String materialType;
    @c_2("product_unit")
    @a_2
    private String productUnit;
    @c_2("filter_array")
    @a_2
    private List<FilterModel> filterArray = null;
    @c_2("imges")
    @a_2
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

    public List<String> getImggesThumb() {
        return imggesThumb;
    }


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

    public void setImges(List<ProductSubImages> imges) {
        this.imges = imges;
    }

}
