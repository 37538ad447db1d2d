// Stand-in for the host platform's base of a handler of the bank's answer files.
package kd.ebg.aqap.proxy.oversea;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public abstract class AbstractACKHandler {
    protected EBContext context;

    public abstract boolean isNeedToProcessFile(String fileName);

    public abstract void initContext(EBContext ebContext);

    public abstract List<PaymentInfo> processFile(File file);

    protected Element getRootFromFile(File file, String charset) throws IOException, JDOMException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), Charset.forName(charset))) {
            return new SAXBuilder().build(reader).getRootElement();
        }
    }
}
