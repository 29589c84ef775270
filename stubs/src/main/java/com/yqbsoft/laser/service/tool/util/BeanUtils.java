// Stand-in for the vendor class com.yqbsoft.laser.service.tool.util.BeanUtils, written from how this project calls it.
package com.yqbsoft.laser.service.tool.util;

import java.beans.PropertyDescriptor;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.ClassUtils;

public class BeanUtils {

    // The object being filled comes first, as the project calls it.
    public static void copyAllPropertys(Object dest, Object src) {
        org.springframework.beans.BeanUtils.copyProperties(src, dest);
    }

    public static void copyAllPropertysNotNull(Object dest, Object src) {
        BeanWrapper from = new BeanWrapperImpl(src);
        BeanWrapper to = new BeanWrapperImpl(dest);
        for (PropertyDescriptor pd : from.getPropertyDescriptors()) {
            String name = pd.getName();
            if (!from.isReadableProperty(name) || !to.isWritableProperty(name)) {
                continue;
            }
            Object value = from.getPropertyValue(name);
            if (value == null) {
                continue;
            }
            Class<?> targetType = to.getPropertyType(name);
            if (targetType == null || !ClassUtils.isAssignableValue(targetType, value)) {
                continue;
            }
            to.setPropertyValue(name, value);
        }
    }
}
