package com.braderen.app.report;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element of a saved report file; writes itself to and reads itself from XML with JAXB.
 */
@XmlRootElement(name = "Report")
public class AppReport extends ReportRootType {

    public AppReport() {
    }

    public AppReport(ReportRootType.AppReportType pReport) {
        getAppReport().add(pReport);
    }

    public void save(File pFile) throws JAXBException {
        Marshaller marshaller = JAXBContext.newInstance(AppReport.class).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(this, pFile);
    }

    /** Reads a report file; a file that is not a report throws JAXBException. */
    public static AppReport load(File pFile) throws JAXBException {
        Object read = JAXBContext.newInstance(AppReport.class).createUnmarshaller().unmarshal(pFile);
        if (!(read instanceof AppReport)) {
            throw new JAXBException("Not a report file: " + pFile);
        }
        return (AppReport) read;
    }
}
