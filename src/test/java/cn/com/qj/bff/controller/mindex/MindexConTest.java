package cn.com.qj.bff.controller.mindex;

import cn.com.qj.bff.BffTestSupport;

import org.junit.Test;

public class MindexConTest extends BffTestSupport {

    @Test
    public void defaultAccessAnswersSuccess() throws Exception {
        assertSuccess(call("/web/mi/mindex/defaultAccess.json", null));
    }
}
