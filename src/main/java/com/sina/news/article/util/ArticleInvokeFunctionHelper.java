/*
 * Calls a named method on an object by reflection with one or two arguments. It returns false when
 * the target or name is null or no matching method exists. It returns true otherwise, even when
 * the call itself threw.
 */
package com.sina.news.article.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ArticleInvokeFunctionHelper {
    // 仅在方法不存在或参数为空时返回false, 调用中的其他异常仍返回true
    public static boolean invokeMethod(Object claxx,String methodName,Object filed) {
        if (claxx != null && methodName != null) {
            Class<?> ownerClass = claxx.getClass();
            try {
                // The lookup uses the runtime classes of the arguments and only methods declared
                // on the object's own class. A parameter typed as a supertype, an interface or a
                // primitive therefore does not match, and the method returns false. A null
                // argument throws here and lands in the last catch, which returns true.
                Method method = ownerClass.getDeclaredMethod(methodName,filed.getClass()); 
                // A private method is not made accessible, so calling one throws
                // IllegalAccessException, which is caught below and returns true.
                method.invoke(claxx, filed); 
                return true;
            }catch (NoSuchMethodException e) {
                return false;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return true;
            }catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }
    
    public static boolean invokeMethod(Object claxx,String methodName,Object filed,Object value) {
        if (claxx != null && methodName != null) {
            Class<?> ownerClass = claxx.getClass();
            try {
                // The same matching rules apply to both arguments. A null value also ends in the
                // generic catch and returns true.
                Method method = ownerClass.getDeclaredMethod(methodName,filed.getClass(),value.getClass()); 
                method.invoke(claxx, filed,value); 
                return true;
            }catch (NoSuchMethodException e) {
                return false;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return true;
            }catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }
    
}
