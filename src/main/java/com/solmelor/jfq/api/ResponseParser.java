/*
 * Turns the server's JSON replies into maps, lists and model objects for the rest of the app,
 * through one shared instance obtained from getInstance. Every parser follows the same path: it
 * reads errorCode and errorDesc from the outer object, stops when errorCode is not "00000", then
 * parses the text of respBody again as an object or array and copies chosen fields into models.
 * Most parsers return a HashMap with errorCode and errorDesc, usually plus a "body" entry, while
 * parseCountItems and parseOrderRecords return a bare list and parseSyncData returns nothing.
 * parseCountData, parsePagedProducts and parseSyncData also write into static GlobalConfig fields,
 * so their results are read from there. Each JSONException is printed and swallowed, so the caller
 * gets whatever was filled before the failure.
 */
package com.solmelor.jfq.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import com.solmelor.jfq.util.DateFormatter;
import com.solmelor.jfq.model.AddressInfo;
import com.solmelor.jfq.model.BankAccountInfo;
import com.solmelor.jfq.model.ContactInfo;
import com.solmelor.jfq.model.KeyValueInfo;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.NameInfo;
import com.solmelor.jfq.model.OrderInfo;
import com.solmelor.jfq.model.ReceiptInfo;
import com.solmelor.jfq.model.SimpleInfo;
import com.solmelor.jfq.model.UserProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the server's JSON responses. An errorCode of "00000" means success,
 * in which case the payload is read from "respBody".
 */
public class ResponseParser {
    /**
     * The one shared parser; initInstance sets it once and nothing replaces it.
     */
    private static ResponseParser instance = null;
    /**
     * Context from the first getInstance call, kept for as long as the instance lives.
     */
    private Context context = null;

    private ResponseParser(Context context) {
        this.context = context;
    }

    /**
     * Creates the parser on the first call and returns the same one afterwards. Only the context
     * passed on that first call is kept; contexts passed later are ignored.
     */
    public static ResponseParser getInstance(Context context) {
        if (instance == null) {
            initInstance(context);
        }
        return instance;
    }

    /**
     * The second null check runs under the class lock, so two threads that both pass the unlocked
     * check in getInstance still construct only one parser.
     */
    private static synchronized void initInstance(Context context) {
        if (instance == null) {
            instance = new ResponseParser(context);
        }
    }

    /**
     * Decodes only the outer envelope. On success "body" is the raw respBody text for the caller
     * to parse further; on another code the map holds just errorCode and errorDesc. If the
     * response is not JSON or lacks errorCode or errorDesc, nothing is put and the map comes back
     * empty.
     */
    public HashMap parseResponse(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (errorCode.equals("00000")) {
                body = jsonObj.getString("respBody");
                result.put("body", body);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * On success "body" is a list of strings in a fixed order: index 0 lastVersion, 1 forceUpdate,
     * 2 downloadUrl, and 3 the intro of the first versions entry or a fixed fallback label when
     * that array is empty. The list has no keys, so the order of the adds is the only thing that
     * tells the entries apart.
     */
    public HashMap parseVersionInfo(String response) {
        HashMap result = new HashMap();
        ArrayList list = new ArrayList();
        JSONObject jsonObj;
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            // Returning here leaves "body" out of the map completely, unlike a parse failure
            // further down, which still reaches the put after the catch.
            if (!errorCode.equals("00000")) {
                return result;
            }

            body = jsonObj.getString("respBody");

            // respBody is read as text and parsed again, so it works whether the server sends it
            // as a nested object or as a string holding JSON.
            JSONObject dataObj = new JSONObject(body);
            String firmVersion = dataObj.getString("lastVersion");
            list.add(firmVersion);
            String forceUpgrade = dataObj.getString("forceUpdate");
            list.add(forceUpgrade);
            String downloadUrl = dataObj.getString("downloadUrl");
            list.add(downloadUrl);
            String upgradeInfo = "";
            // When versions is an empty string the list stops at three entries, so index 3 exists
            // only for a non-empty versions value. Only the first array element is read; later
            // entries are ignored.
            String versionInfo = dataObj.getString("versions");
            if (versionInfo != null && !versionInfo.equals("")) {
                JSONArray dataArray = new JSONArray(versionInfo);
                if (dataArray.length() > 0) {
                    JSONObject obj = dataArray.getJSONObject(0);
                    upgradeInfo = obj.getString("intro");
                    list.add(upgradeInfo);
                } else {
                    list.add("新版本");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after success and after a JSONException, so a failure part way through still
        // yields a partial list; for example, a missing downloadUrl leaves two entries.
        result.put("body", list);
        return result;
    }

    /**
     * Stores the booth and agent counts in GlobalConfig instead of returning them. The map holds
     * only errorCode and errorDesc and never a "body".
     */
    public HashMap parseCountData(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (errorCode.equals("00000")) {
                body = jsonObj.getString("respBody");
                JSONObject dataObj = new JSONObject(body);
                // These fields are assigned one after the other. If agentNum is missing,
                // boothCount has already been overwritten while agentCount keeps its
                // previous value.
                GlobalConfig.boothCount = dataObj.getString("boothNum");
                GlobalConfig.agentCount = dataObj.getString("agentNum");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * On success "body" is a UserProfile and "new" holds the newUser text. Fields are copied in
     * order, so a missing key leaves the profile partly filled, and "new" is set only if every
     * earlier read succeeded. The profile is also put as "body" after a parse failure, but not
     * after a non-success code.
     */
    public HashMap parseUserInfo(String response) {
        HashMap result = new HashMap();
        UserProfile profile = new UserProfile();
        JSONObject jsonObj;
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (!errorCode.equals("00000")) {
                return result;
            }

            body = jsonObj.getString("respBody");

            JSONObject dataObj = new JSONObject(body);

            profile.setMobile(dataObj.getString("mobile"));
            profile.setUserId(dataObj.getString("id"));
            profile.setToken(dataObj.getString("token"));
            profile.setRealName(dataObj.getString("name"));
            profile.setNickName(dataObj.getString("nickName"));
            profile.setInviteCode(dataObj.getString("inviteCode"));
            profile.setWxImageUrl(dataObj.getString("qrCode"));
            // Skips an absent-looking safetyCode. The literal "null" check covers a JSON null,
            // which getString returns as the text "null". In that case the safety code stays at
            // whatever UserProfile defaults to.
            if (dataObj.getString("safetyCode") != null&&
                    !dataObj.getString("safetyCode").equals("") &&
                    !dataObj.getString("safetyCode").equals("null")) {
                profile.setSafetyCode(dataObj.getString("safetyCode"));
            }
            result.put("new", dataObj.getString("newUser"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result.put("body", profile);
        return result;
    }

    /**
     * Turns each element of the respBody array into a ContactInfo, in array order. A failure on
     * one element keeps the cards built before it; for example, a third element without
     * bankAccount leaves two cards in the list.
     */
    public HashMap parseBankCards(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        ArrayList cards = new ArrayList();
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (!errorCode.equals("00000")) {
                return result;
            }
            body = jsonObj.getString("respBody");

            // respBody must hold a JSON array here. An object or an empty value leaves the list
            // empty, which the caller still receives as "body".
            if (body != null && !body.equals("")) {
                JSONArray dataArray = new JSONArray(body);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    ContactInfo card = new ContactInfo();
                    card.setId(obj.getString("id"));
                    card.setUserId(obj.getString("userId"));
                    card.setBankName(obj.getString("bankName"));
                    card.setOpeningBank(obj.getString("bankOpen"));
                    card.setHolderName(obj.getString("bankUserName"));
                    card.setCardNumber(obj.getString("bankAccount"));
                    cards.add(card);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result.put("body", cards);
        return result;
    }

    /**
     * Reads one page of products: the paging numbers go to GlobalConfig, and the page items go
     * into "body" as ListingInfo objects with id, title, icon and initial.
     */
    public HashMap parsePagedProducts(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        ArrayList products = new ArrayList();
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (!errorCode.equals("00000")) {
                return result;
            }

            body = jsonObj.getString("respBody");

            JSONObject dataObj = new JSONObject(body);

            // The paging fields are stored before results is read, so they change even if the item
            // list then fails to parse. Each must be a number or numeric text, or getInt throws
            // and the later fields keep their old values.
            GlobalConfig.pageNo = dataObj.getInt("pageNo");
            GlobalConfig.pageSize = dataObj.getInt("pageSize");
            GlobalConfig.totalPage = dataObj.getInt("totalPage");
            GlobalConfig.totalRecord = dataObj.getInt("totalRecord");

            // body is reused for the nested results text; the respBody text is no longer needed
            // once dataObj exists.
            body = dataObj.getString("results");
            if (body != null && !body.equals("")) {
                JSONArray dataArray = new JSONArray(body);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    ListingInfo product = new ListingInfo();
                    product.setId(obj.getString("id"));
                    product.setTitle(obj.getString("name"));
                    product.setIcon(obj.getString("icon"));
                    product.setInitial(obj.getString("initial"));
                    products.add(product);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        result.put("body", products);
        return result;
    }

    /**
     * Each element of the respBody array becomes a NameInfo that carries only id and name; any
     * other fields in the element are ignored.
     */
    public HashMap parseClerks(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        ArrayList clerks = new ArrayList();
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (!errorCode.equals("00000")) {
                return result;
            }

            body = jsonObj.getString("respBody");

            if (body != null && !body.equals("")) {
                JSONArray dataArray = new JSONArray(body);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    NameInfo clerk = new NameInfo();
                    clerk.setId(obj.getString("id"));
                    clerk.setName(obj.getString("name"));
                    clerks.add(clerk);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result.put("body", clerks);
        return result;
    }

    /**
     * Copies the payment parameters from respBody into a plain map and renames three keys: appid
     * becomes appId, partnerid becomes partnerId and prepayid becomes prepayId, while the rest
     * keep their server names. A missing key stops the copy, so the map holds only the keys before
     * it; for example, without prepayid it has just appId and partnerId.
     */
    public HashMap parsePayParams(String response) {
        HashMap result = new HashMap();
        HashMap params = new HashMap();
        JSONObject jsonObj;
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (!errorCode.equals("00000")) {
                return result;
            }

            body = jsonObj.getString("respBody");

            JSONObject obj = new JSONObject(body);

            params.put("appId", obj.getString("appid"));
            params.put("partnerId", obj.getString("partnerid"));
            params.put("prepayId", obj.getString("prepayid"));
            params.put("packageValue", obj.getString("packageValue"));
            params.put("noncestr", obj.getString("noncestr"));
            params.put("timestamp", obj.getString("timestamp"));
            params.put("sign", obj.getString("sign"));
            params.put("out_trade_no", obj.getString("out_trade_no"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        result.put("body", params);
        return result;
    }

    /**
     * Reads the items array nested inside respBody into ReceiptInfo records that hold an amount, a
     * note and a formatted time.
     */
    public HashMap parseBalanceRecords(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        ArrayList records = new ArrayList();
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        String items = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (!errorCode.equals("00000")) {
                return result;
            }

            body = jsonObj.getString("respBody");

            JSONObject obj = new JSONObject(body);
            items = obj.getString("items");

            if (items != null && !items.equals("")) {
                JSONArray dataArray = new JSONArray(items);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject subObj = dataArray.getJSONObject(i);
                    ReceiptInfo record = new ReceiptInfo();
                    // getInt accepts a number or numeric text, and a fractional amount such as
                    // 12.5 is truncated to 12.
                    record.setAmount(subObj.getInt("amount"));
                    record.setNote(subObj.getString("note"));
                    // createTime is parsed with Integer.valueOf, so it must be plain digits within
                    // int range. Text such as 2147483648 or 1.5 throws NumberFormatException,
                    // which the JSONException handler does not catch, so it reaches the caller.
                    record.setTime(DateFormatter.formatTimestamp(Integer.valueOf(subObj.getString("createTime"))));
                    records.add(record);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result.put("body", records);
        return result;
    }

    /**
     * Fills GlobalConfig.goodsTypeList, districtList and districtCityLists instead of returning anything. It
     * only appends and never clears, so parsing a second response adds to what is already there.
     */
    public void parseSyncData(String response) {
        JSONObject jsonObj;
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            // Nothing is returned, so a non-success code leaves the shared lists untouched and the
            // caller gets no sign of it.
            if (!errorCode.equals("00000")) {
                return;
            }

            body = jsonObj.getString("respBody");
            if (body == null || body.equals("")) {
                return;
            }

            JSONObject resObj = new JSONObject(body);
            // Both keys are read before either list is filled, so a missing districtMaterCities
            // key stops the parse before any goods type is added.
            String goodsTypeData = resObj.getString("vgoodsTypes");
            String districtData = resObj.getString("districtMaterCities");

            // Goods types are appended first. If the district part then fails, the goods types
            // already added stay in GlobalConfig.
            if (goodsTypeData != null && !goodsTypeData.equals("")) {
                JSONArray goodsTypeArray = new JSONArray(goodsTypeData);
                for (int j = 0; j < goodsTypeArray.length(); j++) {
                    JSONObject obj = goodsTypeArray.getJSONObject(j);
                    KeyValueInfo goodsType = new KeyValueInfo(obj.getString("id"), obj.getString("name"));
                    GlobalConfig.goodsTypeList.add(goodsType);
                }
            }

            if (districtData != null && !districtData.equals("")) {
                JSONArray dataArray = new JSONArray(districtData);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    // Added before matCities is read. If matCities is missing, districtList gains
                    // an entry while districtCityLists does not, and their indexes no longer line up.
                    KeyValueInfo district = new KeyValueInfo(obj.getString("id"), obj.getString("name"), obj.getString("cityId"));
                    GlobalConfig.districtList.add(district);
                    // body is reused here for the text of each district's city array.
                    body = obj.getString("matCities");
                    ArrayList cities = new ArrayList();
                    if (body != null && !body.equals("")) {
                        JSONArray subArray = new JSONArray(body);
                        for (int j = 0; j < subArray.length(); j++) {
                            JSONObject subObj = subArray.getJSONObject(j);
                            KeyValueInfo city = new KeyValueInfo(subObj.getString("id"), subObj.getString("name"));
                            cities.add(city);
                        }
                    }
                    // One entry per district, even when it has no cities
                    GlobalConfig.districtCityLists.add(cities);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the envelope the same way as parseResponse: "body" is the raw respBody text and is
     * present only when errorCode is "00000".
     */
    public HashMap parseSimpleResponse(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (errorCode.equals("00000")) {
                body = jsonObj.getString("respBody");
                result.put("body", body);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * "body" is a ListingInfo with its pictures and booths. Both lists are set even when empty.
     */
    public HashMap parseProductDetail(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        ListingInfo product = new ListingInfo();
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (!errorCode.equals("00000")) {
                return result;
            }

            body = jsonObj.getString("respBody");

            JSONObject obj = new JSONObject(body);
            product.setId(obj.getString("id"));
            product.setTitle(obj.getString("name"));
            product.setIntro(obj.getString("intro"));
            product.setIcon(obj.getString("icon"));
            // Boolean.valueOf gives true only for the text "true" in any letter case; "false",
            // "null" or any other text becomes false.
            product.setFavorite(Boolean.valueOf(obj.getString("inFavorites")));
            ArrayList pictures = new ArrayList();
            // Pictures are read before booths. A bad picture entry therefore stops the parse with
            // neither list set on the product, and a bad booth entry leaves the pictures set but
            // the booths unset.
            body = obj.getString("pictures");
            if (body != null && !body.equals("")) {
                JSONArray dataArray = new JSONArray(body);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject subObj = dataArray.getJSONObject(i);
                    SimpleInfo picture = new SimpleInfo();
                    picture.setId(subObj.getString("id"));
                    picture.setUrl(subObj.getString("url"));
                    pictures.add(picture);
                }
            }
            product.setPictures(pictures);
            ArrayList booths = new ArrayList();
            body = obj.getString("booths");
            if (body != null && !body.equals("")) {
                JSONArray dataArray = new JSONArray(body);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject subObj = dataArray.getJSONObject(i);
                    AddressInfo booth = new AddressInfo();
                    booth.setId(subObj.getString("id"));
                    booth.setName(subObj.getString("name"));
                    booth.setAddress(subObj.getString("address"));
                    booth.setPhone(subObj.getString("phone"));
                    booth.setDiscountType(subObj.getString("orderDiscType"));
                    booth.setOwner(subObj.getString("owner"));
                    booth.setMaterialsCityId(subObj.getString("materialsCityId"));
                    booths.add(booth);
                }
            }
            product.setBooths(booths);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The product is put as "body" after success and after a parse failure. A non-success code
        // returns before this line, so "body" is then absent.
        result.put("body", product);
        return result;
    }

    /**
     * Returns only the list of BankAccountInfo items with id, name and count, with no errorCode. A
     * non-success code, an empty respBody and a failure on the first element all give an empty
     * list, so a caller cannot tell these cases apart.
     */
    public ArrayList parseCountItems(String response) {
        ArrayList items = new ArrayList();
        JSONObject jsonObj;
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            if (!errorCode.equals("00000")) {
                return items;
            }

            body = jsonObj.getString("respBody");

            if (body != null && !body.equals("")) {
                JSONArray dataArray = new JSONArray(body);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject subObj = dataArray.getJSONObject(i);
                    BankAccountInfo item = new BankAccountInfo();
                    item.setId(subObj.getString("id"));
                    item.setName(subObj.getString("name"));
                    item.setCount(subObj.getString("count"));

                    items.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Builds the same items as parseCountItems but wraps them in a map with errorCode and
     * errorDesc, under the key "count" rather than "body".
     */
    public HashMap parseItemCounts(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        ArrayList items = new ArrayList();
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (!errorCode.equals("00000")) {
                return result;
            }

            body = jsonObj.getString("respBody");

            if (body != null && !body.equals("")) {
                JSONArray dataArray = new JSONArray(body);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject subObj = dataArray.getJSONObject(i);
                    BankAccountInfo item = new BankAccountInfo();
                    item.setId(subObj.getString("id"));
                    item.setName(subObj.getString("name"));
                    item.setCount(subObj.getString("count"));

                    items.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result.put("count", items);
        return result;
    }

    /**
     * Each favorite record wraps a product in its vgoods object. The record's own id goes to
     * favoriteId and the nested product id goes to id, so each ListingInfo built here carries both
     * ids.
     */
    public HashMap parseFavorites(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        ArrayList products = new ArrayList();
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (!errorCode.equals("00000")) {
                return result;
            }

            body = jsonObj.getString("respBody");

            if (body != null && !body.equals("")) {
                JSONArray dataArray = new JSONArray(body);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    ListingInfo favorite = new ListingInfo();
                    favorite.setFavoriteId(obj.getString("id"));
                    // vgoods is read as text and parsed again as an object. An element without it
                    // stops the loop, and the favorites built before it are kept.
                    JSONObject subObj = new JSONObject(obj.getString("vgoods"));
                    favorite.setId(subObj.getString("id"));
                    favorite.setTitle(subObj.getString("name"));
                    favorite.setIcon(subObj.getString("icon"));
                    products.add(favorite);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result.put("body", products);
        return result;
    }

    /**
     * Builds a short summary of each order in a BankAccountInfo: the id, the formatted createTime
     * and a status label stored in the name field.
     */
    public HashMap parseOrderList(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        ArrayList orders = new ArrayList();
        String errorCode = "";
        String errorDesc = "";
        String body = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (!errorCode.equals("00000")) {
                return result;
            }

            body = jsonObj.getString("respBody");

            if (body != null && !body.equals("")) {
                JSONArray dataArray = new JSONArray(body);
                for (int i = 0; i < dataArray.length(); i++) {
                    BankAccountInfo order = new BankAccountInfo();
                    JSONObject obj = dataArray.getJSONObject(i);
                    order.setId(obj.getString("id")); // order id
                    order.setTime(DateFormatter.formatTimestamp(Integer.valueOf(obj.getString("createTime")))); // order time
                    // Known codes map to fixed labels, for example 13 to the label set in that
                    // case. Any other code leaves the name unset on that order.
                    switch (obj.getInt("status")) {
                        case 90:
                            order.setName("已取消");
                            break;
                        case 11:
                            order.setName("待确认");
                            break;
                        case 12:
                            order.setName("待支付");
                            break;
                        case 13:
                            order.setName("待发货");
                            break;
                        case 14:
                            order.setName("待收货");
                            break;
                        case 15:
                            order.setName("已收货");
                            break;
                        case 21:
                            order.setName("退款");
                            break;
                        default:
                            break;
                    }
                    orders.add(order);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result.put("body", orders);
        return result;
    }

    /**
     * Sorts the orders in respBody.results into six lists by status and returns them in a map
     * under "body", keyed unconfirmed, confirmed, paid, sent, received and cancel.
     */
    public HashMap parseOrderGroups(String response) {
        HashMap result = new HashMap();
        JSONObject jsonObj;
        HashMap orderGroups = new HashMap();
        ArrayList unconfirmedOrders = new ArrayList();
        ArrayList confirmedOrders = new ArrayList();
        ArrayList paidOrders = new ArrayList();
        ArrayList sentOrders = new ArrayList();
        ArrayList receivedOrders = new ArrayList();
        ArrayList cancelledOrders = new ArrayList();
        String errorCode = "";
        String errorDesc = "";
        String orderData = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            result.put("errorCode", errorCode);
            result.put("errorDesc", errorDesc);
            if (!errorCode.equals("00000")) {
                return result;
            }

            JSONObject dataObj = new JSONObject(jsonObj.getString("respBody"));
            orderData = dataObj.getString("results");

            if (orderData != null && !orderData.equals("")) {
                JSONArray dataArray = new JSONArray(orderData);
                for (int i = 0; i < dataArray.length(); i++) {
                    OrderInfo order = new OrderInfo();
                    JSONObject obj = dataArray.getJSONObject(i);
                    order.setOrderId(obj.getString("id")); // order id
                    order.setGoodsId(obj.getString("vgoodsId"));
                    order.setBoothId(obj.getString("boothId"));
                    order.setRemark(obj.getString("userNote")); // user note
                    order.setTime(DateFormatter.formatTimestamp(Integer.valueOf(obj.getString("createTime")))); // order time
                    order.setPrice(obj.getString("amount")); // order amount
                    order.setStatusCode(obj.getString("status")); // order status
                    // dataObj is reused for the nested vgoods, booth and clerk objects, because
                    // the respBody object is no longer needed once results has been read. All
                    // three must be present; otherwise the loop stops and the orders already
                    // grouped are kept.
                    dataObj = new JSONObject(obj.getString("vgoods"));
                    order.setGoodsName(dataObj.getString("name"));
                    dataObj = new JSONObject(obj.getString("booth"));
                    order.setBoothName(dataObj.getString("name"));
                    dataObj = new JSONObject(obj.getString("clerk"));
                    order.setClerkName(dataObj.getString("name"));

                    // Status 11 goes to unconfirmed, 12 to confirmed, 13 to paid, 14 to sent, 15
                    // to received and 90 to cancel. Any other code, such as 21, is parsed but
                    // placed in no group, so that order is dropped. A non-numeric status throws
                    // NumberFormatException, which is not caught here.
                    switch (Integer.valueOf(order.getStatusCode())) {
                        case 11:
                            unconfirmedOrders.add(order);
                            break;
                        case 12:
                            confirmedOrders.add(order);
                            break;
                        case 13:
                            paidOrders.add(order);
                            break;
                        case 14:
                            sentOrders.add(order);
                            break;
                        case 15:
                            receivedOrders.add(order);
                            break;
                        case 90:
                            cancelledOrders.add(order);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any path that reaches this point, including a parse failure, puts all six keys, possibly
        // with empty lists. Only a non-success code returns without "body".
        orderGroups.put("unconfirmed", unconfirmedOrders);
        orderGroups.put("confirmed", confirmedOrders);
        orderGroups.put("paid", paidOrders);
        orderGroups.put("sent", sentOrders);
        orderGroups.put("received", receivedOrders);
        orderGroups.put("cancel", cancelledOrders);
        result.put("body", orderGroups);
        return result;
    }

    /**
     * Each record in respBody.results has its own amount, actualAmount and status, plus the order
     * it belongs to in a nested order object. The list is returned bare, so a non-success code
     * gives an empty list.
     */
    public ArrayList parseOrderRecords(String response) {
        ArrayList orders = new ArrayList();
        JSONObject jsonObj;
        String errorCode = "";
        String errorDesc = "";
        String orderData = "";
        try {
            jsonObj = new JSONObject(response);
            errorCode = jsonObj.getString("errorCode");
            errorDesc = jsonObj.getString("errorDesc");
            if (!errorCode.equals("00000")) {
                return orders;
            }

            JSONObject dataObj = new JSONObject(jsonObj.getString("respBody"));
            orderData = dataObj.getString("results");

            if (orderData != null && !orderData.equals("")) {
                JSONArray dataArray = new JSONArray(orderData);
                for (int i = 0; i < dataArray.length(); i++) {
                    OrderInfo order = new OrderInfo();
                    JSONObject obj = dataArray.getJSONObject(i);
                    order.setUserAmount(obj.getString("amount"));
                    order.setActualAmount(obj.getString("actualAmount"));
                    // The record's numeric status maps to a word: 0 to cancel, 1 to applicant, 2
                    // to agree, 3 to refuse, 4 to refunding and 9 to finish. Any other code leaves
                    // status unset, but the record is still added.
                    switch (obj.getInt("status")) {
                        case 0:
                            order.setStatus("cancel");
                            break;
                        case 1:
                            order.setStatus("applicant");
                            break;
                        case 2:
                            order.setStatus("agree");
                            break;
                        case 3:
                            order.setStatus("refuse");
                            break;
                        case 4:
                            order.setStatus("refunding");
                            break;
                        case 9:
                            order.setStatus("finish");
                            break;
                        default:
                            break;
                    }
                    // The nested order supplies the order fields, and its status goes to
                    // statusCode, separate from the record status set above. Unlike in
                    // parseOrderGroups, the goods, booth and clerk names arrive here as flat
                    // fields.
                    dataObj = new JSONObject(obj.getString("order"));

                    order.setOrderId(dataObj.getString("id")); // order id
                    order.setGoodsId(dataObj.getString("vgoodsId"));
                    order.setBoothId(dataObj.getString("boothId"));
                    order.setTime(DateFormatter.formatTimestamp(Integer.valueOf(dataObj.getString("createTime")))); // order time
                    order.setPrice(dataObj.getString("amount")); // order amount
                    order.setStatusCode(dataObj.getString("status")); // order status
                    order.setGoodsName(dataObj.getString("vgoodsName"));
                    order.setBoothName(dataObj.getString("boothName"));
                    order.setClerkName(dataObj.getString("clerkName"));
                    order.setRemark(dataObj.getString("userNote")); // user note
                    orders.add(order);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orders;
    }
}
