// Stand-in for the sign-in SDK's account server, which is not rebuilt: one in-memory server for the
// process, which the sign-in SDK's stand-ins call. It sends a code to a phone number (the SMS goes to
// the device log; codeSentTo reads it back) and signs in only with the last code sent to that number,
// making an account for a number it has not seen; a carrier's ticket signs in the number that the
// carrier vouched for. Each sign-in issues a new token, by which the backend stand-in
// (BackendServer.userOf) knows the user too. It keeps each account's addresses and answers the
// regions from a small table; a request without a token that it issued is refused.
package standin;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AccountServer {
    /** The status of a refused request: not signed in, or a wrong input. */
    public static final int NOT_SIGNED_IN = 401;
    public static final int WRONG_INPUT = 400;
    private static final AccountServer INSTANCE = new AccountServer();
    /** The regions: province, city and district, each an id and a name. */
    private static final Object[][] REGIONS = {
            {110000L, "北京市", 110100L, "北京市", 110105L, "朝阳区"},
            {110000L, "北京市", 110100L, "北京市", 110108L, "海淀区"},
            {310000L, "上海市", 310100L, "上海市", 310115L, "浦东新区"},
            {310000L, "上海市", 310100L, "上海市", 310104L, "徐汇区"},
            {440000L, "广东省", 440100L, "广州市", 440106L, "天河区"},
            {440000L, "广东省", 440300L, "深圳市", 440305L, "南山区"},
    };

    /** An account: its id and name (its phone number, masked), and its addresses. */
    public static final class Account {
        public final long id;
        public final String name;
        final List<JsonObject> addresses = new ArrayList<>();

        Account(long id, String mobile) {
            this.id = id;
            this.name = mobile.length() > 7 ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> carrierTickets = new HashMap<>();
    private long lastAddressId;

    public static AccountServer get() {
        return INSTANCE;
    }

    /** Sends a new code to the number. */
    public synchronized void sendCode(String mobile) {
        requireMobile(mobile);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        Log.i("AccountServer", "SMS to " + mobile + ": your code is " + code);
    }

    /** The last code sent to the number (what its SMS carried), or null. */
    public synchronized String codeSentTo(String mobile) {
        return codes.get(mobile);
    }

    /** Signs the number in with the code last sent to it; a code is good for one sign-in. */
    public synchronized User signIn(String mobile, String code) {
        requireMobile(mobile);
        if (code == null || !code.equals(codes.get(mobile))) {
            throw new ApiException("验证码错误", WRONG_INPUT);
        }
        codes.remove(mobile);
        return issueToken(mobile);
    }

    /** A ticket for the number, as the carrier gives it for the device's number. */
    public synchronized String carrierTicket(String mobile) {
        String ticket = UUID.randomUUID().toString();
        carrierTickets.put(ticket, mobile);
        return ticket;
    }

    /** Signs in the number that the carrier's ticket stands for; a ticket is good once. */
    public synchronized User signInByCarrier(String ticket) {
        String mobile = ticket == null ? null : carrierTickets.remove(ticket);
        if (mobile == null) {
            throw new ApiException("本机号码校验失败", WRONG_INPUT);
        }
        return issueToken(mobile);
    }

    /** The account that the token was issued to, or null. */
    public synchronized Account accountOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized JsonArray addresses(String token) {
        JsonArray list = new JsonArray();
        signedIn(token).addresses.forEach(address -> list.add(address.deepCopy()));
        return list;
    }

    public synchronized JsonArray regions(String token) {
        signedIn(token);
        JsonArray list = new JsonArray();
        for (Object[] region : REGIONS) {
            list.add(region(region));
        }
        return list;
    }

    /**
     * Adds the address (no id, or an id below 1) or changes the account's address of that id; its
     * region (province, city and district, one row of the table) gives the names. A default address
     * makes the others not default.
     */
    public synchronized JsonObject saveAddress(String token, JsonObject fields) {
        Account account = signedIn(token);
        JsonObject region = null;
        for (Object[] row : REGIONS) {
            if (id(fields, "province") == (long) row[0] && id(fields, "city") == (long) row[2] && id(fields, "district") == (long) row[4]) {
                region = region(row);
            }
        }
        if (region == null) {
            throw new ApiException("请选择所在地区", WRONG_INPUT);
        }
        long id = id(fields, "id");
        JsonObject address = null;
        if (id > 0) {
            for (JsonObject kept : account.addresses) {
                if (kept.get("id").getAsLong() == id) {
                    address = kept;
                }
            }
            if (address == null) {
                throw new ApiException("地址不存在", WRONG_INPUT);
            }
        } else {
            address = new JsonObject();
            address.addProperty("id", ++lastAddressId);
            account.addresses.add(address);
        }
        for (String name : new String[]{"name", "phoneNumber", "address", "zipCode", "isDefault"}) {
            address.add(name, fields.get(name));
        }
        for (String name : region.keySet()) {
            address.add(name, region.get(name));
        }
        if (address.get("isDefault").getAsBoolean()) {
            for (JsonObject other : account.addresses) {
                if (other != address) {
                    other.addProperty("isDefault", false);
                }
            }
        }
        return address.deepCopy();
    }

    private User issueToken(String mobile) {
        Account account = accounts.get(mobile);
        User user = new User();
        if (account == null) {
            account = new Account(10000000L + accounts.size() + 1, mobile);
            accounts.put(mobile, account);
            user.newreg = 1;
        }
        user.id = account.id;
        user.token = UUID.randomUUID().toString();
        user.username = account.name;
        user.mobile = mobile;
        tokens.put(user.token, account);
        return user;
    }

    private Account signedIn(String token) {
        Account account = accountOf(token);
        if (account == null) {
            throw new ApiException("请先登录", NOT_SIGNED_IN);
        }
        return account;
    }

    private static void requireMobile(String mobile) {
        if (mobile == null || mobile.trim().isEmpty()) {
            throw new ApiException("请输入手机号", WRONG_INPUT);
        }
    }

    /** The id in the field, or 0 when it has none. */
    private static long id(JsonObject fields, String name) {
        return fields.has(name) && !fields.get(name).isJsonNull() ? fields.get(name).getAsLong() : 0;
    }

    private static JsonObject region(Object[] row) {
        JsonObject region = new JsonObject();
        region.addProperty("province", (long) row[0]);
        region.addProperty("provinceName", (String) row[1]);
        region.addProperty("city", (long) row[2]);
        region.addProperty("cityName", (String) row[3]);
        region.addProperty("district", (long) row[4]);
        region.addProperty("districtName", (String) row[5]);
        return region;
    }
}
