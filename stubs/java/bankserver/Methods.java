package bankserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement bank server: its method table. Each SOAP method (the local name of the body's
 * first element) has one handler, registered here in one line; each area's handlers lie in its own
 * class beside this one. A handler returns the text of
 * the reply's Result element (see Call for the ways to answer).
 */
final class Methods {

    interface Handler {
        String handle(Call c) throws Exception;
    }

    static final Map<String, Handler> TABLE = new HashMap<>();

    static {
        // start-up and the login family
        TABLE.put("get_Content", Content::getContent);
        TABLE.put("get_Currency_Rate", Content::getCurrencyRate);
        TABLE.put("Change_Language", Content::changeLanguage);
        TABLE.put("login", Auth::login); // also the client's "sms": it sends <login> with the code
        TABLE.put("Registration_User", Auth::registrationUser);
        TABLE.put("Reset_Password", Auth::resetPassword);
        TABLE.put("change_User_Password", Auth::changeUserPassword);
        TABLE.put("Validate_Token", Auth::validateToken);
        TABLE.put("Refresh_Token", Auth::refreshToken);
        TABLE.put("Refresh_Mobile_Token", Auth::refreshMobileToken);
        // accounts of the main screens
        TABLE.put("get_Deposit_List", Accounts::getDepositList);
        TABLE.put("Rule_Account_Settings", Accounts::ruleAccountSettings);
        TABLE.put("get_Payment_Card_Requisite", Accounts::getPaymentCardRequisite);
        TABLE.put("get_User_Payment", Accounts::getUserPayment);
        TABLE.put("get_Favorite_Payment", Accounts::getFavoritePayment);
        // paying a service
        TABLE.put("get_Payment_Service", Payments::getPaymentService);
        TABLE.put("get_Pre_Request_Payment", Payments::getPreRequestPayment);
        TABLE.put("Payment_Processing", Payments::paymentProcessing);
        TABLE.put("get_Payment_Service_By_Name", Payments::getPaymentServiceByName);
        TABLE.put("Rule_Favorites_Payment", Payments::ruleFavoritesPayment);
        TABLE.put("Identification_Payment_Number", Payments::identificationPaymentNumber);
        TABLE.put("Payment_By_Number", Payments::paymentByNumber);
        TABLE.put("get_QR_Payment", Payments::getQrPayment);
        TABLE.put("get_Payment_Info", Payments::getPaymentService); // a group of the catalogue by its Node (PaymentServiceList)
        // products: deposits, loans, overdrafts
        TABLE.put("get_Deposit_Property", Products::getDepositProperty);
        TABLE.put("get_Loan_List", Products::getLoanList);
        TABLE.put("get_Loan_Property", Products::getLoanProperty);
        TABLE.put("get_Loan_Shedule", Products::getLoanShedule);
        TABLE.put("get_Overdraft_List", Products::getOverdraftList);
        TABLE.put("get_Overdraft_Property", Products::getOverdraftProperty);
        TABLE.put("get_Overdraft_Info", Products::getOverdraftInfo);
        TABLE.put("Activate_Overdraft", Products::activateOverdraft);
        TABLE.put("get_Overdraft_Condition", Products::getOverdraftCondition);
        TABLE.put("Confirm_Overdraft", Products::confirmOverdraft);
        TABLE.put("Reject_Overdraft", Products::rejectOverdraft);
        // loans, credit and overdrafts
        TABLE.put("get_Loan_History_Payment", Products::getLoanHistoryPayment);
        TABLE.put("get_Overdraft_History", Products::getOverdraftHistory);
        TABLE.put("get_Loan_Products", Credits::getLoanProducts);
        TABLE.put("request_Loan_Product", Credits::requestLoanProduct);
        TABLE.put("Upload_User_Docs_For_Request", Credits::uploadUserDocsForRequest);
        TABLE.put("Get_Loan_Product_Name_Or_Purpose", Credits::getLoanProductNameOrPurpose);
        TABLE.put("get_Product_Loan_Regular", Credits::getProductLoanRegular);
        TABLE.put("get_Product_Loan_Line", Credits::getProductLoanLine);
        TABLE.put("Create_Loan_Regular", Credits::createLoanRegular);
        TABLE.put("Create_Loan_Line_Tranch", Credits::createLoanLineTranch);
        TABLE.put("Confirm_Loan_Regular", Credits::confirmLoan);
        TABLE.put("Confirm_Loan_Line_Tranch", Credits::confirmLoan);
        TABLE.put("Delete_Loan_Regular", Credits::deleteLoan);
        TABLE.put("Delete_Loan_Line_Tranch", Credits::deleteLoan);
        // deposits and the calculator
        TABLE.put("get_Deposit_List_Requests", Deposits::getDepositListRequests);
        TABLE.put("get_Deposit_Contract", Deposits::getDepositContract);
        TABLE.put("get_Deposit_Statement", Deposits::getDepositStatement);
        TABLE.put("get_Deposit_Statement_Document", Deposits::getDepositStatementDocument);
        TABLE.put("get_Deposit_Products", Deposits::getDepositProducts);
        TABLE.put("get_Deposit_Product_Options", Deposits::getDepositProductOptions);
        TABLE.put("request_Deposit_Product", Deposits::requestDepositProduct);
        TABLE.put("Confirm_Action", c -> "deposit".equals(c.text("Type")) ? Deposits.confirmAction(c)
                : "card".equals(c.text("Type")) ? Services.confirmAction(c) : Credits.confirmAction(c)); // Type "deposit", "card" (a card order), else a loan request
        // settings: the password, the notification switches, the user's notifications
        TABLE.put("change_User_Password_SMS", Settings::changeUserPasswordSms); // change_pass, change_pass_sms, _resend
        TABLE.put("change_SMS_Notification", Settings::changeSmsNotification);
        TABLE.put("get_User_Notification", Settings::getUserNotification);
        // the cards of the home tab
        TABLE.put("Payment_Card_Rule", Cards::paymentCardRule);
        TABLE.put("Change_Pincode", Cards::changePincode);
        TABLE.put("Add_Payment_Card", Cards::addPaymentCard);
        TABLE.put("get_Payment_Card_Bind_URL", Cards::getPaymentCardBindUrl);
        // settings and profile
        TABLE.put("change_User_Cell_Phone", Settings::changeUserCellPhone);
        TABLE.put("Email_Verification", Settings::emailVerification);
        TABLE.put("Referral_Confirm", Settings::referralConfirm);
        // history, reports, templates and autopayments
        TABLE.put("get_User_Payment_Top_Filter", History::getUserPaymentTopFilter);
        TABLE.put("get_User_Payment_Statistics", History::getUserPaymentStatistics);
        TABLE.put("Payment_Agent_Trans_Cancel", History::paymentAgentTransCancel);
        TABLE.put("get_Template_Payment", History::getTemplatePayment);
        TABLE.put("Create_Payment_Template", History::createPaymentTemplate);
        TABLE.put("Remove_Payment_Template", History::removePaymentTemplate);
        TABLE.put("get_Auto_Payment", History::getAutoPayment);
        TABLE.put("get_Auto_Payment_Regular", History::getAutoPaymentRegular);
        TABLE.put("Auto_Payment_Rule", History::autoPaymentRule);
        TABLE.put("Remove_Auto_Payment", History::removeAutoPayment);
        TABLE.put("get_AutoPayment_History", History::getAutoPaymentHistory);
        // the electronic queue
        TABLE.put("get_Queue_User", Queue::getQueueUser); // the cities with their offices
        TABLE.put("get_Queue_Service", Queue::getQueueService);
        TABLE.put("get_Queue", Queue::getQueue);
        TABLE.put("set_Queue_Mark", Queue::setQueueMark);
        // currency exchange between the user's own accounts
        TABLE.put("Calculate_Payment_Conversion", Exchange::calculatePaymentConversion);
        TABLE.put("Payment_Conversion", Exchange::paymentConversion);
        // transfers; their Payment_Processing and get_Pre_Request_Payment go through Payments
        TABLE.put("Payment_Transfer_Account", Transfers::paymentTransferAccount);
        TABLE.put("get_Payment_Exchange_Rate", Transfers::getPaymentExchangeRate);
        TABLE.put("get_Exchange_Rate_By_Payment", Transfers::getExchangeRateByPayment);
        TABLE.put("get_Payment_Account", Transfers::getPaymentAccount);
        TABLE.put("get_Payment_Purpose", Transfers::getPaymentPurpose);
        TABLE.put("get_Payment_Inform", c -> Payments.find(c.bank.data.getJSONArray("payment_services"), c.text("Payment_ID")) != null ? Payments.getPaymentInform(c) : Transfers.getPaymentInform(c)); // a payee of a payment service, else a transfer's recipient
        TABLE.put("Validation_Payment_Transfer_Info", Transfers::validationPaymentTransferInfo);
        TABLE.put("get_Request_Module", Transfers::getRequestModule);
        TABLE.put("get_User_Requests_Module", Transfers::getUserRequestsModule);
        TABLE.put("Add_User_Request", Transfers::addUserRequest);
        // chat with the bank
        TABLE.put("get_Message_Subject", Chats::getMessageSubject);
        TABLE.put("get_Message_Chat", Chats::getMessageChat);
        TABLE.put("Create_Message_Chat", Chats::createMessageChat);
        TABLE.put("get_Message_Comment", Chats::getMessageComment);
        TABLE.put("Insert_Message_Comment", Chats::insertMessageComment);
        // identification and limits
        TABLE.put("check_identification_Request", Identification::checkIdentificationRequest);
        TABLE.put("User_Identification_Request", Identification::userIdentificationRequest);
        TABLE.put("Get_Payment_Limits", Identification::getPaymentLimits);
        // ordering food: menu, cart, payment, past orders (bank services)
        TABLE.put("get_Service_Products", Food::getServiceProducts);
        TABLE.put("open_Service_Bucket", Food::openServiceBucket);
        TABLE.put("add_Service_Bucket", Food::addServiceBucket);
        TABLE.put("remove_Service_Bucket", Food::removeServiceBucket);
        TABLE.put("confirm_Service_Bucket", Food::confirmServiceBucket);
        TABLE.put("get_Service_History", Food::getServiceHistory);
        // a counterparty application: the tax number checked, the bank chosen (bank services)
        TABLE.put("check_Tax_Number", Counterparty::checkTaxNumber);
        TABLE.put("get_Banks", Counterparty::getBanks);
        TABLE.put("Payment_CounterParty_Request", Counterparty::paymentCounterPartyRequest);
        // bank services: ordering a card; its Confirm_Action is Type "card" above
        TABLE.put("get_Card_Products", Services::getCardProducts);
        TABLE.put("get_Card_Products_Options", Services::getCardProductsOptions);
        TABLE.put("get_Payment_Settings_By_ID", Services::getPaymentSettingsById);
        TABLE.put("request_Card_Product", Services::requestCardProduct);
        // charging an electric car (bank services)
        TABLE.put("Get_Charging_Stations_Info", Charging::getChargingStationsInfo);
        TABLE.put("Get_Car_Charging_Info", Charging::getCarChargingInfo);
        TABLE.put("Stop_Car_Charging", Charging::stopCarCharging);
    }

    private Methods() {
    }
}
