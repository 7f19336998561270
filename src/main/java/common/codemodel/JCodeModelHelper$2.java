package common.codemodel;

import com.sun.codemodel.JExpressionImpl;

/**
 * Adds no members; everything comes from JExpressionImpl.
 */
public abstract class JCodeModelHelper$2 extends JExpressionImpl
{
}
