/*
 * Groups the fields of one generated request, response or shared header class for a contract
 * operation, on top of the generic generated Java class. The Boolean flags mark which kind it is,
 * and for non-header classes the launcher casts parent to ContractOperation.
 */
package com.path.codegen.webservicegen.contract;

import com.path.codegen.common.lib.base.GenJavaClass;

import java.util.List;

public class ContractOperationModifierClass extends GenJavaClass implements Cloneable {


    private List<ContractOperationFields> contractOperationFields;

    private Boolean isRequest;
    private Boolean isResponse;

    /**
     * Public and boxed; the launcher unboxes it directly in its loop, so it must be set before
     * generation, because a null value throws NullPointerException there.
     */
    public Boolean isCommonHeader;

    private Object parent;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public List<ContractOperationFields> getContractOperationFields() {
        return contractOperationFields;
    }

    public void setContractOperationFields(
            List<ContractOperationFields> contractOperationFields) {
        this.contractOperationFields = contractOperationFields;
    }

    public Boolean isRequest() {
        return isRequest;
    }

    public void setIsRequest(Boolean isRequest) {
        this.isRequest = isRequest;
    }

    public Boolean isResponse() {
        return isResponse;
    }

    public void setIsResponse(Boolean isResponse) {
        this.isResponse = isResponse;
    }

    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    public Boolean getIsCommonHeader() {
        return isCommonHeader;
    }

    public void setIsCommonHeader(Boolean isCommonHeader) {
        this.isCommonHeader = isCommonHeader;
    }

    

}
