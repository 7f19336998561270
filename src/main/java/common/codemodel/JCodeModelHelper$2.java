package common.codemodel;

import com.sun.codemodel.JExpressionImpl;

/**
 * Adds no members; everything comes from JExpressionImpl.
 */
public class JCodeModelHelper$2 extends JExpressionImpl
{
}
