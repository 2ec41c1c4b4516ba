/*
 * Sends a report as the stored user, authenticated when a token exists. The report is also handed
 * to ReportCallback for its 404 case.
 */
package com.dranovio.gofindp.services;

import com.dranovio.gofindp.pojo.Report;
import com.dranovio.gofindp.pojo.User;

import io.paperdb.Paper;

public class ReportService {

    public static void report(Report report) {
        final User user = Paper.book().read("current_user", new User());
        final ReportServiceRetrofit service = ServiceGenerator.createAuthenticated(ReportServiceRetrofit.class, user);
        service.report(report).enqueue(new ReportCallback(report));
    }
}
