// Stand-in for the mill's GrowerEnqueryServices.asmx web service, which cannot be reached from
// here: SOAP 1.1 over HTTP on a loopback port. Each operation answers, as the .asmx does, with
// <NameResponse><NameResult>JSON</NameResult></NameResponse> in the tempuri.org namespace; the
// JSON is computed from the request and the mill's records in mill-data.json beside this file.
// Saved grievances and crop observations are kept in memory while the service runs.
package millservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

public class MillService {
    private static final String[] SOCIETY = {"SOCCODE", "SOCIETYCODE"};
    private static final String[] VILLAGE = {"V_CODE", "VILLCODE", "VILL"};
    private static final String[] GROWER = {"G_CODE", "GROWERCODE", "GROWCODE", "GROW", "GROCODE", "GROWER"};

    private final HttpServer server;
    private final JsonObject data;

    private MillService(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        // each grower carries the names of his village, society, centre and mill
        for (JsonElement e : data.getAsJsonArray("growers")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("V_NAME", village(g.get("G_VILL").getAsString()));
            for (JsonElement s : data.getAsJsonArray("societies")) {
                if (same(g.get("G_SOC_CD").getAsString(), s.getAsJsonObject().get("SO_CODE"))) {
                    pick(g, s.getAsJsonObject(), "SO_NAME", "SEAS");
                }
            }
            g.addProperty("CN_NAME", centre(g).get("C_NAME").getAsString());
            pick(g, data.getAsJsonObject("mill"), "G_FACTORY", "FACTORYNAME");
        }
    }

    public static MillService start(int port) throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(MillService.class.getResourceAsStream("mill-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MillService service = new MillService(server, data);
        server.createContext("/GrowerEnqueryServices.asmx", service::handle);
        server.start();
        return service;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/GrowerEnqueryServices.asmx";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element request = child(child(factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement(), "Body"), null);
            String name = request.getLocalName();
            Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    params.put(n.getLocalName(), n.getTextContent().trim());
                }
            }
            JsonObject answer = answer(name, params);
            if (answer == null) {
                throw new IllegalArgumentException("Unknown operation: " + name);
            }
            body = "<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + escape(answer.toString())
                    + "</" + name + "Result></" + name + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(e.getMessage() == null ? e.toString() : e.getMessage())
                    + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String operation, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        switch (operation) {
            case "GETSOCIETYNAME":
                for (JsonElement s : data.getAsJsonArray("societies")) {
                    rows.add(pick(new JsonObject(), s.getAsJsonObject(), "SO_CODE", "SO_NAME", "SEAS"));
                }
                return reply(rows, "No society found");
            case "GETGROWERLOGIN":
                return login(p);
            case "GrowerEnquiryData1":
                for (JsonObject g : growers(p)) {
                    rows.add(pick(new JsonObject(), g, "G_VILL", "V_NAME", "G_NO", "G_NAME", "G_FATHER", "MOBILENO", "G_CNT_CD", "CN_NAME",
                            "G_SOC_CD", "SO_NAME", "TOTAL_LAND", "G_BQUOTA", "GMODECODE", "GMODE", "B_NAME", "G_BANKAC", "IFCCODE",
                            "G_AADHAR", "G_UNI_CODE", "G_FACTORY", "FACTORYNAME"));
                }
                return reply(rows, "Grower not found");
            case "GE_Grower_Weightment_Info1":
                for (JsonObject g : growers(p)) {
                    for (JsonObject w : list(g, "weighments")) {
                        double finalWt = num(w, "GROSS") - num(w, "TARE") - num(w, "JOONA");
                        w = pick(w.deepCopy(), g, "SUPPLYMODE=GMODE", "PURCHASECENTRE=CN_NAME");
                        w.addProperty("SrNo", String.valueOf(rows.size() + 1));
                        w.addProperty("FINALWT", money(finalWt));
                        w.addProperty("AMOUNT", money(finalWt * num(w, "RATE")));
                        rows.add(w);
                    }
                }
                return reply(rows, "No weighment found for this grower");
            case "GETGROWERCANESUPPLAY":
                for (JsonObject g : growers(p)) {
                    for (JsonObject s : list(g, "supply")) {
                        s = s.deepCopy();
                        s.addProperty("TOTALSUPPLY", money(num(s, "CANESUPLAY") + num(s, "SEEDSUPPLY")));
                        rows.add(s);
                    }
                }
                return reply(rows, "No cane supply history found for this grower");
            case "GETGROWERPRECALENDAR":
                return rows(p, "precalendar", "No bonding found for this grower", "BASICQUOTA=G_BQUOTA", "MODEOFSUPPLYCODE=GMODECODE",
                        "MODEOFSUPPLYNAME=GMODE", "CENTRECODE=G_CNT_CD", "CENTRENAME=CN_NAME", "MODEQTY=MD_QTY");
            case "GETGROWERCALENDARNEW":
                return calendar(p, "calendar");
            case "GETGROWERADDCALENDARNEW":
                return calendar(p, "addCalendar");
            case "GETGROWERRUNINGFTNCOL":
                return runningFortnight(p, "FTNCOL");
            case "GETGROWERADDRUNINGFTNCOL":
                return runningFortnight(p, "ADDFTNCOL");
            case "HAYALPURCHY":
                return rows(p, "hirePurchis", "No hire purchi found for this grower", "MD_NAME=GMODE", "C_CODE=G_CNT_CD", "C_NAME=CN_NAME");
            case "GE_Grower_Purchy_Info1":
                return rows(p, "purchis", "No purchi found for this grower", "Mode=GMODE", "Center_code=G_CNT_CD", "Center_name=CN_NAME");
            case "GE_Grower_Payment_Info1":
                for (JsonObject g : growers(p)) {
                    for (JsonObject pay : list(g, "payments")) {
                        pay = pick(pay.deepCopy(), g, "B_code=B_CODE", "B_name=B_NAME", "P_BANK_ACC=G_BANKAC");
                        pay.addProperty("PaidAmt", money(num(pay, "DueAmt") - num(pay, "DedAmt")));
                        rows.add(pay);
                    }
                }
                return reply(rows, "No payment found for this grower");
            case "GE_Grower_LOANDED_Info1":
                return rows(p, "deductions", "No loan deduction found for this grower");
            case "GE_Grower_TotalLoanAmount_Info1":
                for (JsonObject g : growers(p)) {
                    for (JsonObject loan : list(g, "loans")) {
                        double recovered = 0;
                        for (JsonObject d : list(g, "deductions")) {
                            if (d.get("LOANDEDTYPE").getAsString().equals(loan.get("Loantype").getAsString())) {
                                recovered += num(d, "DEDAMOUNT");
                            }
                        }
                        loan = loan.deepCopy();
                        loan.addProperty("Recamount", money(recovered));
                        loan.addProperty("Bal", money(num(loan, "Loanamount") - recovered));
                        rows.add(loan);
                    }
                }
                return reply(rows, "No loan found for this grower");
            case "GETGROWERSURVEYREPORT":
                for (JsonObject g : growers(p)) {
                    for (JsonObject plot : list(g, "plots")) {
                        plot = pick(plot.deepCopy(), g, "SUPCODE", "SUPNAME");
                        plot.addProperty("PLOTVILLAGENAME", village(plot.get("PLOTVILLAGECODE").getAsString()));
                        rows.add(plot);
                    }
                }
                return reply(rows, "No survey found for this grower");
            case "GETGROWERPLOTDETAILS":
                for (JsonObject g : growers(p)) {
                    for (JsonObject plot : list(g, "plots")) {
                        JsonObject row = pick(new JsonObject(), plot, "PLOT_SR_NO=PLOTNO", "PLOT_VILL=PLOTVILLAGECODE", "VARIETY=VARIETYNAME", "AREA");
                        row.addProperty("V_CODE", g.get("G_VILL").getAsString());
                        row.addProperty("G_CODE", g.get("G_NO").getAsString());
                        rows.add(pick(row, g, "G_NAME"));
                    }
                }
                return reply(rows, "No plot found for this grower");
            case "CropObservation":
                JsonObject masters = data.getAsJsonObject("cropObservation").deepCopy();
                masters.addProperty("API_STATUS", "OK");
                return masters;
            case "SAVEGROWERCROPOBSERVATION":
                return saveCropObservation(p);
            case "GETGROWERCROPOBSERVATIONREPORT":
                return rows(p, "observations", "No crop observation found for this grower");
            case "GETGRIEVANCEMST":
                for (JsonElement t : data.getAsJsonArray("grievanceTypes")) {
                    rows.add(pick(new JsonObject(), t.getAsJsonObject(), "Grev_type", "Grev_name"));
                }
                return reply(rows, "No grievance type found");
            case "GETGRIEVANCESUBCATG":
                // GREVTYPE may list several types, comma separated
                for (String type : p.getOrDefault("GREVTYPE", "").split(",")) {
                    JsonObject t = find(data.getAsJsonArray("grievanceTypes"), "Grev_type", type);
                    if (t != null) {
                        rows.addAll(t.getAsJsonArray("subs"));
                    }
                }
                return reply(rows, "No grievance sub category found");
            case "SAVEGRIEVANCE":
                return saveGrievance(p);
            case "GETGrievance":
                return rows(p, "grievances", "No grievance found for this grower");
            case "GETCANEDEPARTMENT":
                return reply(data.getAsJsonArray("staff"), "No cane department staff found");
            default:
                return null;
        }
    }

    /** With an empty OTP the grower is looked up; with one, his rows come back only when it is his. */
    private JsonObject login(Map<String, String> p) {
        String otp = p.getOrDefault("OTP", "");
        String unique = p.getOrDefault("UNICODE", "");
        JsonArray rows = new JsonArray();
        for (JsonObject g : growers(p)) {
            if (!same(param(p, SOCIETY), g.get("G_SOC_CD")) || !unique.isEmpty() && !same(unique, g.get("G_UNI_CODE"))) {
                continue;
            }
            if (!otp.isEmpty() && !otp.equals(g.get("OTP").getAsString())) {
                return error("Wrong OTP");
            }
            JsonObject row = pick(new JsonObject(), g, "V_CODE=G_VILL", "V_NAME", "G_CODE=G_NO", "G_NAME", "G_FATHER", "g_soc_cd=G_SOC_CD",
                    "SOCIETYNAME=SO_NAME", "SEAS", "G_MOBNO=MOBILENO", "SUPCODE", "SUPNAME", "SUPMOBNO", "g_accnum=G_BANKAC");
            row.addProperty("G_GLOTP", otp);
            rows.add(row);
        }
        return reply(rows, "Grower not found, check the society, village and grower code");
    }

    private JsonObject calendar(Map<String, String> p, String list) {
        JsonArray rows = new JsonArray();
        for (JsonObject g : growers(p)) {
            int issued = 0;
            for (JsonObject c : list(g, list)) {
                issued += c.get("I_NUMBER").getAsInt();
            }
            for (JsonObject c : list(g, list)) {
                c = pick(c.deepCopy(), g, "md_code=GMODECODE", "md_name=GMODE", "md_qty=MD_QTY", "md_no_pu=MD_NO_PU", "CENTRENAME=CN_NAME");
                c.addProperty("ISSUPUR", String.valueOf(issued));
                rows.add(c);
            }
        }
        return reply(rows, "No calendar found for this grower");
    }

    private JsonObject runningFortnight(Map<String, String> p, String list) {
        JsonArray rows = new JsonArray();
        for (JsonObject g : growers(p)) {
            for (JsonElement f : centre(g).getAsJsonArray(list)) {
                rows.add(pick(f.getAsJsonObject().deepCopy(), g, "CENTRENAME=CN_NAME"));
            }
        }
        return reply(rows, "No running fortnight found for this grower's centre");
    }

    private JsonObject saveCropObservation(Map<String, String> p) {
        List<JsonObject> growers = growers(p);
        if (growers.isEmpty()) {
            return error("Grower not found");
        }
        JsonObject g = growers.get(0);
        JsonObject plot = null;
        for (JsonObject candidate : list(g, "plots")) {
            if (same(p.getOrDefault("PLOTNO", ""), candidate.get("PLOTNO")) && same(p.getOrDefault("PLOTVILL", ""), candidate.get("PLOTVILLAGECODE"))) {
                plot = candidate;
            }
        }
        JsonObject disease = master("Disease", p.get("Disease"));
        JsonObject condition = master("CropCondition", p.get("CropCondition"));
        JsonObject irrigation = master("Irrigation", p.get("Irrigation"));
        StringBuilder activities = new StringBuilder();
        try {
            for (JsonElement a : JsonParser.parseString(p.getOrDefault("Activity", "")).getAsJsonArray()) {
                JsonObject activity = master("PlotActivity", a.getAsJsonObject().get("code").getAsString());
                if (activity != null) {
                    activities.append(activities.length() == 0 ? "" : ", ").append(activity.get("IR_NAME").getAsString());
                }
            }
        } catch (RuntimeException e) {
            return error("Activity is not a list of activities");
        }
        if (plot == null) {
            return error("Plot not found for this grower");
        } else if (p.getOrDefault("CaneType", "").isEmpty() || disease == null || condition == null || irrigation == null) {
            return error("Cane type, disease, crop condition and irrigation are required");
        } else if (activities.length() == 0) {
            return error("At least one activity is required");
        } else if (p.getOrDefault("Image", "").isEmpty()) {
            return error("Image is required");
        }
        JsonObject row = pick(new JsonObject(), g, "U_CODE=G_NO", "U_NAME=G_NAME", "GROWERVILLCD=G_VILL", "GROWERVILLNAME=V_NAME",
                "GROWERCODE=G_NO", "GROWERNAME=G_NAME", "FATHER=G_FATHER");
        pick(row, plot, "PLOTVILLCD=PLOTVILLAGECODE", "COJ_PLOTNO=PLOTNO", "VARIETYNAME");
        row.addProperty("PLOTVILLNAME", village(plot.get("PLOTVILLAGECODE").getAsString()));
        row.addProperty("CANETYPENAME", p.get("CaneType"));
        row.addProperty("COJ_CANETYPE", p.get("CaneType"));
        row.addProperty("DISEASE", disease.get("IR_NAME").getAsString());
        row.addProperty("CROPCONDITION", condition.get("IR_NAME").getAsString());
        row.addProperty("IRRIGATION", irrigation.get("IR_NAME").getAsString());
        row.addProperty("COJ_CANEERATHING", p.getOrDefault("Caneearthing", ""));
        row.addProperty("COJ_CANEPROPPING", p.getOrDefault("Canepropping", ""));
        row.addProperty("COJ_ACTNAME", activities.toString());
        row.addProperty("COJ_REMARK", p.getOrDefault("Remark", ""));
        row.addProperty("IMAGE", p.get("Image"));
        row.addProperty("ENTDATE", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ROOT).format(new Date()));
        add(g, "observations", row);
        return ok("Crop observation saved");
    }

    private JsonObject saveGrievance(Map<String, String> p) {
        List<JsonObject> growers = growers(p);
        JsonObject type = find(data.getAsJsonArray("grievanceTypes"), "Grev_type", p.getOrDefault("GREV_TYPE", ""));
        if (growers.isEmpty()) {
            return error("Grower not found");
        } else if (type == null || find(type.getAsJsonArray("subs"), "Grev_SUB_TYPE", p.getOrDefault("GREV_SUB_TYPE", "")) == null) {
            return error("Choose a grievance type and one of its sub categories");
        } else if (p.getOrDefault("GREV_TEXT", "").isEmpty()) {
            return error("Grievance text is required");
        }
        int id = 1;
        for (JsonElement g : data.getAsJsonArray("growers")) {
            for (JsonObject old : list(g.getAsJsonObject(), "grievances")) {
                id = Math.max(id, old.get("ComplaintId").getAsInt() + 1);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("ComplaintId", String.valueOf(id));
        row.addProperty("Grievance", p.get("GREV_TEXT"));
        row.addProperty("GrievaceDate", new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date()));
        row.addProperty("Reply", "");
        row.addProperty("GrievaceDate1", "");
        add(growers.get(0), "grievances", row);
        return ok("Grievance registered, complaint number " + id);
    }

    /** A grower's rows of one list, each with the named grower fields added. */
    private JsonObject rows(Map<String, String> p, String list, String none, String... growerKeys) {
        JsonArray rows = new JsonArray();
        for (JsonObject g : growers(p)) {
            for (JsonObject row : list(g, list)) {
                rows.add(pick(row.deepCopy(), g, growerKeys));
            }
        }
        return reply(rows, none);
    }

    /** Growers whose village and grower codes, and society code when sent, are those of the request. */
    private List<JsonObject> growers(Map<String, String> p) {
        String society = param(p, SOCIETY);
        String village = param(p, VILLAGE);
        String grower = param(p, GROWER);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("growers")) {
            JsonObject g = e.getAsJsonObject();
            if ((society.isEmpty() || same(society, g.get("G_SOC_CD"))) && same(village, g.get("G_VILL")) && same(grower, g.get("G_NO"))) {
                found.add(g);
            }
        }
        return found;
    }

    private static String param(Map<String, String> p, String... names) {
        for (String name : names) {
            if (p.containsKey(name)) {
                return p.get(name);
            }
        }
        return "";
    }

    private static boolean same(String code, JsonElement value) {
        String s = value.getAsString();
        try {
            return Long.parseLong(code.trim()) == Long.parseLong(s);
        } catch (NumberFormatException e) {
            return !code.trim().isEmpty() && code.trim().equalsIgnoreCase(s);
        }
    }

    private static JsonObject find(JsonArray array, String key, String code) {
        for (JsonElement e : array) {
            if (same(code, e.getAsJsonObject().get(key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject master(String master, String code) {
        JsonObject m = find(data.getAsJsonObject("cropObservation").getAsJsonArray("DATA"), "IR_CODE", code == null ? "" : code);
        return m != null && m.get("MASTER").getAsString().equals(master) ? m : null;
    }

    private JsonObject centre(JsonObject g) {
        return find(data.getAsJsonArray("centres"), "C_CODE", g.get("G_CNT_CD").getAsString());
    }

    private String village(String code) {
        JsonElement name = data.getAsJsonObject("villages").get(code);
        return name == null ? "" : name.getAsString();
    }

    private static List<JsonObject> list(JsonObject g, String name) {
        List<JsonObject> rows = new ArrayList<>();
        if (g.has(name)) {
            for (JsonElement e : g.getAsJsonArray(name)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static void add(JsonObject g, String name, JsonObject row) {
        if (!g.has(name)) {
            g.add(name, new JsonArray());
        }
        g.getAsJsonArray(name).add(row);
    }

    /** Copies the named fields of from into to; "A=B" copies field B under the name A. */
    private static JsonObject pick(JsonObject to, JsonObject from, String... keys) {
        for (String key : keys) {
            String[] names = key.split("=");
            to.add(names[0], from.get(names[names.length - 1]));
        }
        return to;
    }

    private static double num(JsonObject row, String key) {
        return Double.parseDouble(row.get(key).getAsString());
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static JsonObject reply(JsonArray rows, String none) {
        if (rows.size() == 0) {
            return error(none);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("API_STATUS", "OK");
        reply.add("DATA", rows);
        return reply;
    }

    private static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("API_STATUS", "OK");
        reply.addProperty("MSG", message);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("API_STATUS", "ERROR");
        reply.addProperty("MSG", message);
        return reply;
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("No " + (localName == null ? "request" : localName) + " element in the SOAP message");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
