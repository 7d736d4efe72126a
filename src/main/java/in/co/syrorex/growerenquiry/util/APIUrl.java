/*
 * Holds the fixed strings for the grower enquiry SOAP service: one endpoint address, one
 * namespace, and, for each operation, a request element name paired with its SOAP action. A caller
 * builds a SoapObject in NAMESPACE named by a method_ constant. It posts that object to BASE_URL
 * with the matching SOAP_ACTION_ constant, then reads the reply property named after the operation
 * with Result appended, as ActivityHistry does for GETGROWERCANESUPPLAY. Nothing here holds state;
 * every member is a public static final string.
 */
package in.co.syrorex.growerenquiry.util;

public class APIUrl
{
    /**
     * Every call in these files posts to this one endpoint; the operation is chosen by the SOAP
     * action and the request element name, not by the URL path. The address comes from the
     * mill.service.url system property, and is the mill's own when that is not set.
     */
    public static final String BASE_URL = System.getProperty("mill.service.url", "https://api.sugarmill.example/GrowerEnqueryServices.asmx");

 /**
  * Request elements are created in this namespace, and each SOAP action below begins with this
  * string followed by its operation name, so a change here has to be carried into every
  * SOAP_ACTION_ value.
  */
 public static final String NAMESPACE = "http://tempuri.org/";

    /**
     * Each operation comes as a pair passed together: the method_ value goes to the SoapObject
     * constructor as the request element name, and the SOAP_ACTION_ value goes to
     * HttpTransportSE.call, as ActivityHistry shows.
     */
    public static final String method_GETGROWERLOGIN = "GETGROWERLOGIN";
    public static final String SOAP_ACTION_GETGROWERLOGIN = "http://tempuri.org/GETGROWERLOGIN";


    /**
     * The trailing digit is part of the operation name sent on the wire, so it has to be kept when
     * building the request element.
     */
    public static final String method_GrowerEnquiryData1 = "GrowerEnquiryData1";
    public static final String SOAP_ACTION_GrowerEnquiryData1 = "http://tempuri.org/GrowerEnquiryData1";

    public static final String method_HAYALPURCHY = "HAYALPURCHY";
    public static final String SOAP_ACTION_HAYALPURCHY = "http://tempuri.org/HAYALPURCHY ";

    public static final String method_GE_Grower_Purchy_Info1 = "GE_Grower_Purchy_Info1";
    public static final String SOAP_ACTION_GE_Grower_Purchy_Info1 = "http://tempuri.org/GE_Grower_Purchy_Info1";

    public static final String method_GE_Grower_Payment_Info1 = "GE_Grower_Payment_Info1";
    public static final String SOAP_ACTION_GE_Grower_Payment_Info1 = "http://tempuri.org/GE_Grower_Payment_Info1";

    public static final String method_GE_Grower_Weightment_Info1 = "GE_Grower_Weightment_Info1";
    public static final String SOAP_ACTION_GE_Grower_Weightment_Info1 = "http://tempuri.org/GE_Grower_Weightment_Info1";

    public static final String method_GE_Grower_LOANDED_Info1 = "GE_Grower_LOANDED_Info1";
    public static final String SOAP_ACTION_GE_Grower_LOANDED_Info1 = "http://tempuri.org/GE_Grower_LOANDED_Info1";

    public static final String method_GE_Grower_TotalLoanAmount_Info1 = "GE_Grower_TotalLoanAmount_Info1";
    public static final String SOAP_ACTION_GE_Grower_TotalLoanAmount_Info1 = "http://tempuri.org/GE_Grower_TotalLoanAmount_Info1";

    public static final String method_SAVEGROWERCROPOBSERVATION = "SAVEGROWERCROPOBSERVATION";
    public static final String SOAP_ACTION_SAVEGROWERCROPOBSERVATION = "http://tempuri.org/SAVEGROWERCROPOBSERVATION";

    /**
     * XML element names are case-sensitive and are sent exactly as written, so the mixed case of
     * GETGrievance must be kept; it is a separate operation from GETGRIEVANCEMST below.
     */
    public static final String method_GETGrievance = "GETGrievance";
    public static final String SOAP_ACTION_GETGrievance = "http://tempuri.org/GETGrievance";

    public static final String method_CropObservation = "CropObservation";
    public static final String SOAP_ACTION_CropObservation = "http://tempuri.org/CropObservation";

    public static final String method_GetGrowerCommunityHistoryData = "GetGrowerCommunityHistoryData";
    public static final String SOAP_ACTION_GetGrowerCommunityHistoryData = "http://tempuri.org/GetGrowerCommunityHistoryData";

    public static final String method_SaveGrowerCommunityData = "SaveGrowerCommunityData";
    public static final String SOAP_ACTION_SaveGrowerCommunityData = "http://tempuri.org/SaveGrowerCommunityData";

    public static final String method_GETGROWERPLOTDETAILS = "GETGROWERPLOTDETAILS";
    public static final String SOAP_ACTION_GETGROWERPLOTDETAILS = "http://tempuri.org/GETGROWERPLOTDETAILS";

    public static final String method_GETGROWERSURVEYREPORT = "GETGROWERSURVEYREPORT";
    public static final String SOAP_ACTION_GETGROWERSURVEYREPORT = "http://tempuri.org/GETGROWERSURVEYREPORT";

    public static final String method_GETGROWERCROPOBSERVATIONREPORT = "GETGROWERCROPOBSERVATIONREPORT";
    public static final String SOAP_ACTION_GETGROWERCROPOBSERVATIONREPORT = "http://tempuri.org/GETGROWERCROPOBSERVATIONREPORT";

    /**
     * The plain, NEW and ADD variants are separate operations, each with its own action string, so
     * using one constant of a group says nothing about the others.
     */
    public static final String method_GETGROWERCALENDAR = "GETGROWERCALENDAR";
    public static final String SOAP_ACTION_GETGROWERCALENDAR = "http://tempuri.org/GETGROWERCALENDAR";
    public static final String method_GETGROWERCALENDARNEW = "GETGROWERCALENDARNEW";
    public static final String SOAP_ACTION_GETGROWERCALENDARNEW = "http://tempuri.org/GETGROWERCALENDARNEW";
    public static final String method_GETGROWERADDCALENDARNEW = "GETGROWERADDCALENDARNEW";
    public static final String SOAP_ACTION_GETGROWERADDCALENDARNEW = "http://tempuri.org/GETGROWERADDCALENDARNEW";
    public static final String method_GETGROWERRUNINGFTNCOL = "GETGROWERRUNINGFTNCOL";
    public static final String SOAP_ACTION_GETGROWERRUNINGFTNCOL = "http://tempuri.org/GETGROWERRUNINGFTNCOL";
    public static final String method_GETGROWERADDRUNINGFTNCOL = "GETGROWERADDRUNINGFTNCOL";
    public static final String SOAP_ACTION_GETGROWERADDRUNINGFTNCOL = "http://tempuri.org/GETGROWERADDRUNINGFTNCOL";
    public static final String method_GETGRIEVANCEMST = "GETGRIEVANCEMST";
    public static final String SOAP_ACTION_GETGRIEVANCEMST = "http://tempuri.org/GETGRIEVANCEMST";
    public static final String method_GETGRIEVANCESUBCATG = "GETGRIEVANCESUBCATG";
    public static final String SOAP_ACTION_GETGRIEVANCESUBCATG = "http://tempuri.org/GETGRIEVANCESUBCATG";
    public static final String method_GETSOCIETYNAME = "GETSOCIETYNAME";
    public static final String SOAP_ACTION_GETSOCIETYNAME = "http://tempuri.org/GETSOCIETYNAME";
    public static final String method_GETCANEDEPARTMENT = "GETCANEDEPARTMENT";
    public static final String SOAP_ACTION_GETCANEDEPARTMENT = "http://tempuri.org/GETCANEDEPARTMENT";

    public static final String method_SAVEGRIEVANCE = "SAVEGRIEVANCE";
    public static final String SOAP_ACTION_SAVEGRIEVANCE = "http://tempuri.org/SAVEGRIEVANCE";
    public static final String method_GETGROWERPRECALENDAR= "GETGROWERPRECALENDAR";
    public static final String SOAP_ACTION_GETGROWERPRECALENDAR = "http://tempuri.org/GETGROWERPRECALENDAR";

    /**
     * ActivityHistry calls this with integer SOCCODE, VILLCODE and GROWERCODE properties and reads
     * a JSON string back from GETGROWERCANESUPPLAYResult.
     */
    public static final String method_GETGROWERCANESUPPLAY= "GETGROWERCANESUPPLAY";
    public static final String SOAP_ACTION_GETGROWERCANESUPPLAY= "http://tempuri.org/GETGROWERCANESUPPLAY";
}
