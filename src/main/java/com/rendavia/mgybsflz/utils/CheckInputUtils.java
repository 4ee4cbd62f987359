package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.widget.Toast;

import com.rendavia.mgybsflz.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *输入内容判断
 *
 */
public class CheckInputUtils {

    public static CheckInputUtils mInstance;

    public Context context;

    /**
     * Lazy singleton without synchronization; concurrent first calls may create more than one
     * instance.
     */
    public static CheckInputUtils getInstance() {
        if(mInstance == null)
            mInstance = new CheckInputUtils();
        return mInstance;
    }

    /**
     * 判断账号名
     *
     */
    public Boolean judgeAccount(String str,Context mContext){
        Boolean isAccount = false;
        // 验证手机
        String phone_regex = "^1[\\d]{10}$";
        Pattern phone_pattern = Pattern.compile(phone_regex);
        Matcher matcher_phone = phone_pattern.matcher(str);
        // 验证邮箱
        String email_regex = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        Pattern email_pattern = Pattern.compile(email_regex);
        Matcher matcher_email = email_pattern.matcher(str);
        if(matcher_phone.matches() || matcher_email.matches())
            isAccount = true;
        else{
            Toast.makeText(mContext, "请输入正确账号", Toast.LENGTH_SHORT).show();
            isAccount =false;
        }
        return isAccount;

    }
    /**
     * 判断是否选择地区
     */
    public boolean judgeArea(String area,Context mContext){
        if(area.equals(mContext.getString(R.string.address_place_hint))){
            Toast.makeText(mContext,"请选择所在地区",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public Boolean judgeAccountNotoast(String str){
        Boolean isAccount = false;
        // 验证手机
        String phone_regex = "^1[\\d]{10}$";
        Pattern phone_pattern = Pattern.compile(phone_regex);
        Matcher matcher_phone = phone_pattern.matcher(str);
        // 验证邮箱
        String email_regex = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        Pattern email_pattern = Pattern.compile(email_regex);
        Matcher matcher_email = email_pattern.matcher(str);
        if(matcher_phone.matches() || matcher_email.matches())
            isAccount = true;
        else{
            isAccount =false;
        }
        return isAccount;

    }
    /**
     * 判断邮箱（无toast）
     *
     */
    public Boolean judgeEmailNoToast(String str){
        Boolean isAccount =false;
        // 验证邮箱
        String email_regex = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        Pattern email_pattern = Pattern.compile(email_regex);
        Matcher matcher_email = email_pattern.matcher(str);
        if(matcher_email.matches())
            isAccount = true;
        else
            isAccount =false;
        return isAccount;
    }


    /**
     * 判断是否为指定位数的数字
     *
     */
    public Boolean judgeNumber(String str,int lenth){
        Boolean isnumber = false;
        // 验证数字位数
        String phone_regex = "^[\\d]{"+lenth+"}$";
        Pattern phone_pattern = Pattern.compile(phone_regex);
        Matcher matcher_phone = phone_pattern.matcher(str);

        if(matcher_phone.matches())
            isnumber = true;
        else{
            isnumber =false;
        }
        return isnumber;

    }

    /**
     * 判断手机号（无toast）
     *
     */
    public Boolean judgePhonenumNoToast(String str){
        Boolean isnumber = false;
        // 验证手机
        String phone_regex = "^1[\\d]{10}$";
        Pattern phone_pattern = Pattern.compile(phone_regex);
        Matcher matcher_phone = phone_pattern.matcher(str);

        if(matcher_phone.matches())
            isnumber = true;
        else{
            isnumber =false;
        }
        return isnumber;
    }


    /**
     * 判断街道地址
     *
     */
    public Boolean judgeaddress(String str,Context mContext){
        Boolean isaddress = false;
        // 验证地址
        if(str == null || str.length() == 0){
            Toast.makeText(mContext, "街道地址不能为空", Toast.LENGTH_SHORT).show();
            isaddress =false;
        }else
            isaddress = true;
        return isaddress;

    }

    /**
     * 判断验证码
     *
     */
    public Boolean judgecode(String str,Context mContext){
        Boolean isCode = false;
        // 验证验证码
        String code_regex = "^\\d{6}$";
        Pattern code_pattern = Pattern.compile(code_regex);
        Matcher matcher_code = code_pattern.matcher(str);
        if(matcher_code.matches())
            isCode = true;
        else{
            Toast.makeText(mContext, "验证码格式不正确", Toast.LENGTH_SHORT).show();
            isCode =false;
        }
        return isCode;

    }
    /**
     * 判断验证码（无toast）
     *
     */
    public Boolean judgecodeNoToast(String str){
        Boolean isCode = false;
        // 验证验证码
        String code_regex = "^\\d{6}$";
        Pattern code_pattern = Pattern.compile(code_regex);
        Matcher matcher_code = code_pattern.matcher(str);
        if(matcher_code.matches())
            isCode = true;
        else
            isCode =false;
        return isCode;
    }

    /**
     * 判断两次密码
     *
     */
    public Boolean judgeequalpasw(String sec ,String str,Context mContext){
        Boolean isPsw = false;
        // 验证密码，第一次输入按字面量匹配
        String password_regex = Pattern.quote(sec);
        Pattern password_pattern = Pattern.compile(password_regex);
        Matcher matcher_password = password_pattern.matcher(str);
        if(matcher_password.matches())
            isPsw = true;
        else{
            Toast.makeText(mContext, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            isPsw = false;
        }
        return isPsw;

    }

    /**
     * 判断密码
     *
     */
    public Boolean judgepasw(String str,Context mContext){
        Boolean isPsw = false;
        // 验证密码
        /**
         * [\w] 单个字符单词(a-z,A-Z,0-9,_)
         */
        // 6—18个字母数字及字符
        String password_regex = "^[\\w]{6,18}$";
        Pattern password_pattern = Pattern.compile(password_regex);
        Matcher matcher_password = password_pattern.matcher(str);
        if(matcher_password.matches())
            isPsw = true;
        else{
            Toast.makeText(mContext, "密码由6-20位的字母、数字和下划线组成。", Toast.LENGTH_SHORT).show();
            isPsw = false;
        }
        return isPsw;

    }
    /**
     * 判断密码（无toast）
     *
     */
    public Boolean judgepaswNoToast(String str){
        Boolean isPsw = false;
        // 验证密码
        /**
         * [\w] 单个字符单词(a-z,A-Z,0-9,_)
         */
        // 6—18个字母数字及字符
        String password_regex = "^[\\w]{6,18}$";
        Pattern password_pattern = Pattern.compile(password_regex);
        Matcher matcher_password = password_pattern.matcher(str);
        if(matcher_password.matches())
            isPsw = true;
        else
            isPsw = false;
        return isPsw;
    }


    /**
     * 判断手机号码
     *
     */
    public Boolean judgephonenum(String str,Context mContext){
        Boolean isPhonenum = false;
        // 验证手机号
        String phonenum_regex ="^1[\\d]{10}$";
        // Null or blank input gets its own message before the format check; the other checks throw
        // on null.
        if(str == null || str.trim().length() == 0){
            Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
            isPhonenum =false;
        }else if(Pattern.compile(phonenum_regex).matcher(str).matches())
            isPhonenum = true;
        else{
            Toast.makeText(mContext, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            isPhonenum =false;
        }
        return isPhonenum;

    }

    /**
     * 判断昵称
     *
     */
    public Boolean judgenick(String str,Context mContext){
        Boolean isNick = false;
        // 验证昵称
        String nickname_regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$";
        Pattern nickname_pattern = Pattern.compile(nickname_regex);
        Matcher matcher_nickname = nickname_pattern.matcher(str);
        // Length 4 to 12 counts UTF-16 units, so each Chinese character counts as one.
        if(matcher_nickname.matches() && str.length()>3 && str.length()<13)
            isNick = true;
        else{
            Toast.makeText(mContext, "昵称由4-12个字符组成，支持中文、英文和数字,下划线", Toast.LENGTH_SHORT).show();
            isNick = false;
        }
        return isNick;

    }


    public Boolean judgephonename(String str,Context mContext){
        Boolean isName = false;
        // 验证姓名
        if(str == null || str.trim().length() == 0){
            Toast.makeText(mContext, "姓名不能空", Toast.LENGTH_SHORT).show();
            isName =false;
        }else{
            // Two to five characters from the basic CJK range only; names with a middle dot or
            // letters are rejected.
            String name_regex = "^[\\u4e00-\\u9fa5]{2,5}$";
            Pattern name_pattern = Pattern.compile(name_regex);
            Matcher matcher_name = name_pattern.matcher(str);
            if (matcher_name.matches())
                isName = true;
            else{
                Toast.makeText(mContext, "姓名格式不正确，请输入2-5个中文", Toast.LENGTH_SHORT).show();
                isName =false;
            }
        }

        return isName;

    }
    //验证邮箱
    public Boolean judgemail(String str,Context mContext){
        Boolean isEmail = false;
        // 验证邮箱
        String email_regex = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        Pattern email_pattern = Pattern.compile(email_regex);
        Matcher matcher_email = email_pattern.matcher(str);
        if(matcher_email.matches())
            isEmail = true;
        else{
            Toast.makeText(mContext, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
            isEmail =false;
        }
        return isEmail;
    }
    //验证邮编
    public Boolean judgezcode(String str,Context mContext){
        Boolean iszcode= false;
        // 验证邮编
        String zcode_regex = "^[0-9][\\d]{5}$";
        Pattern zcode_pattern = Pattern.compile(zcode_regex);
        Matcher matcher_zcode = zcode_pattern.matcher(str);
        if(matcher_zcode.matches())
            iszcode = true;
        else{
            Toast.makeText(mContext, "邮编格式错误", Toast.LENGTH_SHORT).show();
            iszcode =false;
        }
        return iszcode;
    }

    /*
     * 修改新密码，（数字、字母其中一种或多种组成）
     * @param str
     * @param con
     * @return
     */
    public Boolean newJudgepasw(String str,Context con){
        Boolean isPsw =false;
        // 验证密码
        String password_regex = "^[A-Za-z0-9]{6,20}$";//非空格，6-20位，由数字，字母其中一种或多种组成
        Pattern password_pattern = Pattern.compile(password_regex);
        Matcher matcher_password = password_pattern.matcher(str);
        if(matcher_password.matches())
            isPsw = true;
        else{
            // Messages are chosen in order: space, too short, too long, otherwise a disallowed
            // character such as underscore.
            if(str.contains(" ")){
                Toast.makeText(con, "密码不能包含空格", Toast.LENGTH_SHORT).show();
            }else if(str.length()<6){
                Toast.makeText(con, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
            }else if(str.length()>20){
                Toast.makeText(con, "密码长度不能大于20位", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(con, "密码必须由数字，字母其中一种或多种组成", Toast.LENGTH_SHORT).show();
            }
            isPsw=false;
        }
        return isPsw;

    }

    /**
     * 判断密码（无toast）
     * @param str
     * @return
     */
    public Boolean newJudgepaswNoToast(String str){
        Boolean isPsw = false;
        // 验证密码
        String password_regex = "^[A-Za-z0-9]{6,20}$";//非空格，6-20位，由数字，字母其中一种或多种组成
        Pattern password_pattern = Pattern.compile(password_regex);
        Matcher matcher_password = password_pattern.matcher(str);
        if(matcher_password.matches())
            isPsw = true;
        else
            isPsw = false;
        return isPsw;
    }

}
