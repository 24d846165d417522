package com.taldemex.accountsview;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.taldemex.accountsview package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory
{
    private static final QName _AssetValue_QNAME = new QName("", "AssetValue");
    private static final QName _GBPTotalEquity_QNAME = new QName("", "GBPTotalEquity");
    private static final QName _AccountValue_QNAME = new QName("", "AccountValue");
    private static final QName _AccountVTs_QNAME = new QName("", "AccountVTs");
    private static final QName _CMAFlag_QNAME = new QName("", "CMAFlag");
    private static final QName _ProjectedBal_QNAME = new QName("", "ProjectedBal");
    private static final QName _BillPayEnableDate_QNAME = new QName("", "BillPayEnableDate");
    private static final QName _JPYTotalEquity_QNAME = new QName("", "JPYTotalEquity");
    private static final QName _LiabilityValue_QNAME = new QName("", "LiabilityValue");
    private static final QName _MaturityDate_QNAME = new QName("", "MaturityDate");
    /**
     * The local part starts with a lower-case letter although the field and method names are
     * capitalised. The XML name is hasLoyalAccts, and changing the string to match the Java naming
     * would change the wire format.
     */
    private static final QName _HasLoyalAccts_QNAME = new QName("", "hasLoyalAccts");
    private static final QName _HasOLAccts_QNAME = new QName("", "hasOLAccts");
    private static final QName _CADTotalEquity_QNAME = new QName("", "CADTotalEquity");
    private static final QName _APY_QNAME = new QName("", "APY");
    private static final QName _AccountNo_QNAME = new QName("", "AccountNo");
    private static final QName _ExercisableBal_QNAME = new QName("", "ExercisableBal");
    private static final QName _ApplicationDate_QNAME = new QName("", "ApplicationDate");
    private static final QName _HasBankAccts_QNAME = new QName("", "hasBankAccts");
    private static final QName _BankOnly_QNAME = new QName("", "BankOnly");
    private static final QName _MemberOnly_QNAME = new QName("", "MemberOnly");
    private static final QName _AccountType_QNAME = new QName("", "AccountType");
    private static final QName _UnsettledCashBal_QNAME = new QName("", "UnsettledCashBal");
    private static final QName _CashAvailableForWithdrawal_QNAME = new QName("", "CashAvailableForWithdrawal");
    private static final QName _LedgerAccountValue_QNAME = new QName("", "LedgerAccountValue");
    private static final QName _MinPymt_QNAME = new QName("", "MinPymt");
    private static final QName _SellableBal_QNAME = new QName("", "SellableBal");
    private static final QName _AccountMode_QNAME = new QName("", "AccountMode");
    private static final QName _TotalEquity_QNAME = new QName("", "TotalEquity");
    private static final QName _DueDate_QNAME = new QName("", "DueDate");
    private static final QName _EURTotalEquity_QNAME = new QName("", "EURTotalEquity");
    private static final QName _LoanType_QNAME = new QName("", "LoanType");
    private static final QName _AccountDesc_QNAME = new QName("", "AccountDesc");
    private static final QName _MarginAvailableForWithdrawal_QNAME = new QName("", "MarginAvailableForWithdrawal");
    /**
     * Like hasLoyalAccts, hasOLAccts, hasBankAccts, hasBrkgAccts and liabilityOnly, this element
     * name starts in lower case. XML names are case-sensitive, so LiabilityExists would be a
     * different element.
     */
    private static final QName _LiabilityExists_QNAME = new QName("", "liabilityExists");
    private static final QName _TotalAvailableForWithdrawal_QNAME = new QName("", "TotalAvailableForWithdrawal");
    private static final QName _OptionLevel_QNAME = new QName("", "OptionLevel");
    private static final QName _HasBrkgAccts_QNAME = new QName("", "hasBrkgAccts");
    private static final QName _AccountName_QNAME = new QName("", "AccountName");
    private static final QName _InterestPaid_QNAME = new QName("", "InterestPaid");
    private static final QName _PendingBal_QNAME = new QName("", "PendingBal");
    private static final QName _AccountDescType_QNAME = new QName("", "AccountDescType");
    private static final QName _UnvestedBal_QNAME = new QName("", "UnvestedBal");
    private static final QName _HKDTotalEquity_QNAME = new QName("", "HKDTotalEquity");
    private static final QName _BuyingPower_QNAME = new QName("", "BuyingPower");
    private static final QName _USDTotalEquity_QNAME = new QName("", "USDTotalEquity");
    private static final QName _LiabilityOnly_QNAME = new QName("", "liabilityOnly");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.taldemex.accountsview
     * 
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link CompleteViewList }
     * 
     */
    public CompleteViewList createCompleteViewList()
    {
        // Each call returns a new, empty instance. Nothing is cached or shared between calls, so
        // the caller owns the object and must fill in its content.
        return new CompleteViewList();
    }

    /**
     * Create an instance of {@link AccountList }
     * 
     */
    public AccountList createAccountList()
    {
        // Returns a new, empty list holder on each call. Nothing is pre-populated.
        return new AccountList();
    }

 

    /**
     * Create an instance of {@link GetCompleteViewResponse }
     * 
     */
    public GetCompleteViewResponse createGetCompleteViewResponse()
    {
        // Returns a new, empty response object. Fields stay unset until a caller or the
        // unmarshaller fills them.
        return new GetCompleteViewResponse();
    }

 

    /**
     * Create an instance of {@link AccountSummary }
     * 
     */
    public AccountSummary createAccountSummary()
    {
        // Returns a new, empty summary on each call. Nothing is shared with earlier instances.
        return new AccountSummary();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AssetValue")
    public JAXBElement<String> createAssetValue(String value)
    {
        // The scope argument is null, which makes this a global element declaration rather than
        // one local to an enclosing type. The value is kept as text, so amounts pass through with
        // no numeric parsing, rounding or range check. A null value still yields an element, and
        // its isNil() reports true.
        return new JAXBElement<String>(_AssetValue_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "GBPTotalEquity")
    public JAXBElement<String> createGBPTotalEquity(String value)
    {
        return new JAXBElement<String>(_GBPTotalEquity_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountValue")
    public JAXBElement<String> createAccountValue(String value)
    {
        return new JAXBElement<String>(_AccountValue_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountVTs")
    public JAXBElement<String> createAccountVTs(String value)
    {
        return new JAXBElement<String>(_AccountVTs_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CMAFlag")
    public JAXBElement<String> createCMAFlag(String value)
    {
        return new JAXBElement<String>(_CMAFlag_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ProjectedBal")
    public JAXBElement<String> createProjectedBal(String value)
    {
        return new JAXBElement<String>(_ProjectedBal_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "BillPayEnableDate")
    public JAXBElement<String> createBillPayEnableDate(String value)
    {
        // Dates are carried as plain strings, the same as MaturityDate, ApplicationDate and
        // DueDate. No date parsing or format check happens here, and the text keeps whatever
        // layout the sender used, whitespace included, since no adapter is declared.
        return new JAXBElement<String>(_BillPayEnableDate_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "JPYTotalEquity")
    public JAXBElement<String> createJPYTotalEquity(String value)
    {
        return new JAXBElement<String>(_JPYTotalEquity_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "LiabilityValue")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createLiabilityValue(String value)
    {
        // CollapsedStringAdapter applies only to the elements declared with it. On unmarshalling
        // it trims leading and trailing whitespace and folds each inner run of whitespace to a
        // single space, so "  A   B " reads back as "A B". Elements without the adapter, such as
        // AssetValue or TotalEquity, keep their text exactly as received, padding included. Adding
        // or removing the adapter on a method changes what callers get back.
        return new JAXBElement<String>(_LiabilityValue_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MaturityDate")
    public JAXBElement<String> createMaturityDate(String value)
    {
        return new JAXBElement<String>(_MaturityDate_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "hasLoyalAccts")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createHasLoyalAccts(String value)
    {
        // This flag-like element is collapsed like the other lower-case has/liability elements. A
        // value padded with spaces or line breaks reads back without them, so comparisons against
        // a fixed token still match.
        return new JAXBElement<String>(_HasLoyalAccts_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "hasOLAccts")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createHasOLAccts(String value)
    {
        return new JAXBElement<String>(_HasOLAccts_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CADTotalEquity")
    public JAXBElement<String> createCADTotalEquity(String value)
    {
        return new JAXBElement<String>(_CADTotalEquity_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "APY")
    public JAXBElement<String> createAPY(String value)
    {
        return new JAXBElement<String>(_APY_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountNo")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAccountNo(String value)
    {
        // The account number is whitespace-collapsed, so the string a caller reads never has
        // leading or trailing whitespace. Any run of spaces inside the number is reduced to one.
        return new JAXBElement<String>(_AccountNo_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ExercisableBal")
    public JAXBElement<String> createExercisableBal(String value)
    {
        return new JAXBElement<String>(_ExercisableBal_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ApplicationDate")
    public JAXBElement<String> createApplicationDate(String value)
    {
        return new JAXBElement<String>(_ApplicationDate_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "hasBankAccts")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createHasBankAccts(String value)
    {
        return new JAXBElement<String>(_HasBankAccts_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "BankOnly")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createBankOnly(String value)
    {
        return new JAXBElement<String>(_BankOnly_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MemberOnly")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createMemberOnly(String value)
    {
        return new JAXBElement<String>(_MemberOnly_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountType")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAccountType(String value)
    {
        return new JAXBElement<String>(_AccountType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UnsettledCashBal")
    public JAXBElement<String> createUnsettledCashBal(String value)
    {
        return new JAXBElement<String>(_UnsettledCashBal_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CashAvailableForWithdrawal")
    public JAXBElement<String> createCashAvailableForWithdrawal(String value)
    {
        return new JAXBElement<String>(_CashAvailableForWithdrawal_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "LedgerAccountValue")
    public JAXBElement<String> createLedgerAccountValue(String value)
    {
        return new JAXBElement<String>(_LedgerAccountValue_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MinPymt")
    public JAXBElement<String> createMinPymt(String value)
    {
        return new JAXBElement<String>(_MinPymt_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SellableBal")
    public JAXBElement<String> createSellableBal(String value)
    {
        return new JAXBElement<String>(_SellableBal_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountMode")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAccountMode(String value)
    {
        return new JAXBElement<String>(_AccountMode_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TotalEquity")
    public JAXBElement<String> createTotalEquity(String value)
    {
        return new JAXBElement<String>(_TotalEquity_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DueDate")
    public JAXBElement<String> createDueDate(String value)
    {
        return new JAXBElement<String>(_DueDate_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "EURTotalEquity")
    public JAXBElement<String> createEURTotalEquity(String value)
    {
        return new JAXBElement<String>(_EURTotalEquity_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "LoanType")
    public JAXBElement<String> createLoanType(String value)
    {
        return new JAXBElement<String>(_LoanType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountDesc")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAccountDesc(String value)
    {
        return new JAXBElement<String>(_AccountDesc_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MarginAvailableForWithdrawal")
    public JAXBElement<String> createMarginAvailableForWithdrawal(String value)
    {
        return new JAXBElement<String>(_MarginAvailableForWithdrawal_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "liabilityExists")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createLiabilityExists(String value)
    {
        return new JAXBElement<String>(_LiabilityExists_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TotalAvailableForWithdrawal")
    public JAXBElement<String> createTotalAvailableForWithdrawal(String value)
    {
        return new JAXBElement<String>(_TotalAvailableForWithdrawal_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "OptionLevel")
    public JAXBElement<BigInteger> createOptionLevel(BigInteger value)
    {
        // This is the only element whose value is not a String. BigInteger has no upper bound, so
        // a large level cannot overflow here. Text that is not a whole number cannot be bound to
        // this type.
        return new JAXBElement<BigInteger>(_OptionLevel_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "hasBrkgAccts")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createHasBrkgAccts(String value)
    {
        return new JAXBElement<String>(_HasBrkgAccts_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAccountName(String value)
    {
        return new JAXBElement<String>(_AccountName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "InterestPaid")
    public JAXBElement<String> createInterestPaid(String value)
    {
        return new JAXBElement<String>(_InterestPaid_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PendingBal")
    public JAXBElement<String> createPendingBal(String value)
    {
        return new JAXBElement<String>(_PendingBal_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "AccountDescType")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createAccountDescType(String value)
    {
        return new JAXBElement<String>(_AccountDescType_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UnvestedBal")
    public JAXBElement<String> createUnvestedBal(String value)
    {
        return new JAXBElement<String>(_UnvestedBal_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "HKDTotalEquity")
    public JAXBElement<String> createHKDTotalEquity(String value)
    {
        return new JAXBElement<String>(_HKDTotalEquity_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "BuyingPower")
    public JAXBElement<String> createBuyingPower(String value)
    {
        return new JAXBElement<String>(_BuyingPower_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "USDTotalEquity")
    public JAXBElement<String> createUSDTotalEquity(String value)
    {
        return new JAXBElement<String>(_USDTotalEquity_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }
     * {@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "liabilityOnly")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createLiabilityOnly(String value)
    {
        // The element name is liabilityOnly in lower case, and its value is collapsed like the
        // other flag elements. A null value produces an element whose isNil() reports true.
        return new JAXBElement<String>(_LiabilityOnly_QNAME, String.class, null, value);
    }

}
